/*
 * Builds a row of five genre tabs from an inflated layout and keeps the selection state across
 * them. The constructor looks up the tab views and four background views, gives each tab a tag and
 * a click listener bound to its index, and selects the first tab. setTabsTitle fills the tab text
 * from a genre list and reveals tabs 2 to 5, with their backgrounds, as titles arrive. Selection
 * goes through setSelected, which reports the chosen tag to the registered listener, or through
 * setSelectedByPosition, which changes only the visual state.
 */
package com.solsaza.zzamtoon_n.view.main.home.layout

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import app.binding.GenreTabsBinding
import app.di.AppLogger
import views.ViewFinder
import com.solsaza.zzamtoon_n.R
import com.solsaza.zzamtoon_n.network.vo.ResGenre

class GenreCategoryTabLayout(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
  /**
   * Set once in init; setTabsTitle reads the tab and background views through it.
   */
  private lateinit var binding: GenreTabsBinding
  /**
   * Order matches the tag order 0 to 4; public, so callers can reach the tab views directly.
   */
  lateinit var mTabs: Array<MainCategoryTabGenre>
  private lateinit var tabTag: IntArray
  /**
   * Stays null until setMainGenreTabListener is called; setSelected then skips the notification.
   */
  private var listener: GenreTabListener? = null

  init {
    // Inflated with attachToRoot false and then added explicitly, so the inflated layout becomes a
    // child of this LinearLayout.
    val view = LayoutInflater.from(context).inflate(R.layout.layout_home_main_category_tab_genre, this, false)
    addView(view)

    // Each lookup throws an NPE naming the missing resource, so a layout lacking any of these IDs
    // fails at construction instead of on first use.
    val btnGenre1Bg = ViewFinder.findChildViewById<View>(R.id.btn_genre1_bg, view)
      ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.btn_genre1_bg))
    val btnGenre2Bg = ViewFinder.findChildViewById<View>(R.id.btn_genre2_bg, view)
      ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.btn_genre2_bg))
    val btnGenre3Bg = ViewFinder.findChildViewById<View>(R.id.btn_genre3_bg, view)
      ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.btn_genre3_bg))
    val btnGenre4Bg = ViewFinder.findChildViewById<View>(R.id.btn_genre4_bg, view)
      ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.btn_genre4_bg))

    val btGenre1 = ViewFinder.findChildViewById(R.id.bt_genre1, view) as MainCategoryTabGenre?
      ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.bt_genre1))
    val btGenre2 = ViewFinder.findChildViewById(R.id.bt_genre2, view) as MainCategoryTabGenre?
      ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.bt_genre2))
    val btGenre3 = ViewFinder.findChildViewById(R.id.bt_genre3, view) as MainCategoryTabGenre?
      ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.bt_genre3))
    val btGenre4 = ViewFinder.findChildViewById(R.id.bt_genre4, view) as MainCategoryTabGenre?
      ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.bt_genre4))
    val btGenre5 = ViewFinder.findChildViewById(R.id.bt_genre5, view) as MainCategoryTabGenre?
      ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.bt_genre5))

    binding = GenreTabsBinding(
      btnGenre1Bg,
      btnGenre2Bg,
      btnGenre3Bg,
      btnGenre4Bg,
      btGenre1, btGenre2, btGenre3,
      btGenre4,
      btGenre5
    )

    mTabs = arrayOf(btGenre1, btGenre2, btGenre3, binding.btGenre4, binding.btGenre5)
    tabTag = intArrayOf(0, 1, 2, 3, 4)

    // Tab 0 starts selected without a listener call, since no listener can be registered yet while
    // init runs.
    mTabs[0].setSelected(true)

    for (index in mTabs.indices) {
      mTabs[index].setCustomTag(tabTag[index])
      mTabs[index].setClickListener(GenreTabClickListener(this, index))
    }
  }

  fun setMainGenreTabListener(listener: GenreTabListener?) {
    this.listener = listener
  }

  /**
   * Tags are compared as Int values, so both the given view and every tab must carry an Int tag or
   * the cast throws. The matching tab is selected and its tag is passed to onTabSelected; every
   * other tab is deselected. Example: for a view tagged 2 whose tag matches mTabs[2], that tab is
   * selected, the others cleared, and onTabSelected(2) fires.
   */
  fun setSelected(view: MainCategoryTabGenre) {
    AppLogger.verbose("setSelected :: getTag() :: " + view.tag)

    val length = mTabs.size

    for (position in 0 until length) {
      if (mTabs[position].tag as Int == view.tag as Int) {
        mTabs[position].setSelected(true)
        listener?.onTabSelected(mTabs[position].tag as Int)

      } else {
        mTabs[position].setSelected(false)
      }
    }
  }

  /**
   * Updates only the visual state and never calls the listener. A position outside 0..4 leaves
   * every tab deselected.
   */
  fun setSelectedByPosition(position: Int) {
    val length = mTabs.size

    for (index in 0 until length) {
      mTabs[index].setSelected(index == position)
    }
  }

  fun setTabsTitle(titleList: ArrayList<ResGenre>) {
    // The first tab is always shown; the others only appear once they get a title.
    for ((index, genre) in titleList.withIndex()) {
      // Entry n ≥ 1 reveals background n and tab n+1, and entries past index 4 are ignored.
      // Example: three genres show tabs 1 to 3 and backgrounds 1 and 2. Nothing is ever hidden, so
      // an empty or shorter list leaves earlier tabs as they were.
      when (index) {
        0 -> binding.btGenre1.setText(genre.genre)
        1 -> {
          binding.btnGenre1Bg.visibility = VISIBLE
          binding.btGenre2.visibility = VISIBLE
          binding.btGenre2.setText(genre.genre)
        }
        2 -> {
          binding.btnGenre2Bg.visibility = VISIBLE
          binding.btGenre3.visibility = VISIBLE
          binding.btGenre3.setText(genre.genre)
        }
        3 -> {
          binding.btnGenre3Bg.visibility = VISIBLE
          binding.btGenre4.visibility = VISIBLE
          binding.btGenre4.setText(genre.genre)
        }
        4 -> {
          binding.btnGenre4Bg.visibility = VISIBLE
          binding.btGenre5.visibility = VISIBLE
          binding.btGenre5.setText(genre.genre)
        }
      }
    }
  }

  /**
   * onTabSelected receives the selected tab's tag from setSelected.
   */
  interface GenreTabListener {
    fun onTabSelected(position: Int)
    fun onTabTitleChanged(title: String)
  }
}
