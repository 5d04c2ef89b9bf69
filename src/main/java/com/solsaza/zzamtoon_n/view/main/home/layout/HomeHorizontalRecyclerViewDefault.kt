/*
 * Hosts one horizontally scrolling list on the home screen, with a title, an optional icon, a
 * "more" button and an optional row of genre tabs. Once initViews has inflated the layout, a
 * caller picks the content with setSectionList, setEventList or setGenreTabs. Each of these builds
 * a fresh adapter around a click handler that holds this view, and swaps it into the single
 * RecyclerView, so only the list from the most recent call is shown. The callbacks passed in are
 * stored in clickListener or moreListener and exposed through read-only aliases.
 */
package com.solsaza.zzamtoon_n.view.main.home.layout

import app.webtoon.adapter.CutAdapter
import app.adapter.LatestAdapter
import app.adapter.NewAdapter
import app.webtoon.adapter.PopupAdapter
import app.webtoon.adapter.PreviewAdapter
import app.adapter.RankByGenreAdapter
import app.webtoon.adapter.WebtoonAdapter2
import app.webtoon.adapter.WebtoonAdapter
import app.binding.HomeHorizontalBinding
import app.flow.HotDealCallback
import androidx.core.content.ContextCompat
import app.webtoon.callback.CutClickCallback
import app.account.DialogClickListener
import app.genre.HomeEventHandler
import app.genre.PopupEventHandler
import app.genre.PurchaseEventHandler
import app.ui.listener.ChildClickHandler
import app.ui.listener.WebtoonLoadHandler
import app.ui.listener.WebtoonSelectHandler
import app.dispatch.GenreCallbacks
import app.dispatch.HomeFragment.SectionType
import app.dispatch.MetadataReader
import app.listener.NewClickHandler
import app.webtoon.callback.PreviewClickCallback
import app.tag.TagResultClickHandler
import views.ViewFinder
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.google.android.flexbox.FlexboxLayout
import com.solsaza.zzamtoon_n.R
import com.solsaza.zzamtoon_n.network.vo.GenreTopOfMain
import com.solsaza.zzamtoon_n.network.vo.Popup
import com.solsaza.zzamtoon_n.network.vo.ResGenre
import com.solsaza.zzamtoon_n.network.vo.ResWebtoon

class HomeHorizontalRecyclerViewDefault : LinearLayout {
  /**
   * Assigned only in initViews. Any method that touches binding before then throws
   * UninitializedPropertyAccessException, which is the case after the one-argument constructor.
   */
  private lateinit var binding: HomeHorizontalBinding
  private lateinit var mContext: Context
  /**
   * Replaced by setGenreTabs and setSectionList; itemClickListener and webtoonClickListener both
   * return this same value.
   */
  var clickListener: HotDealCallback? = null
  val itemClickListener get() = clickListener
  val webtoonClickListener get() = clickListener
  /**
   * Set by setEventList; eventMoreListener returns this same value.
   */
  var moreListener: MetadataReader? = null
  val eventMoreListener get() = moreListener

  /**
   * Each field keeps only the latest adapter of its kind; only the one last assigned to the
   * RecyclerView is on screen.
   */
  private lateinit var customTagAdapter: WebtoonAdapter
  private lateinit var eventListAdapter: PopupAdapter
  private lateinit var watchedAdapter: PreviewAdapter
  private lateinit var latestAdapter: LatestAdapter
  private lateinit var newAdapter: NewAdapter
  private lateinit var rankByGenreAdapter: RankByGenreAdapter
  private lateinit var sceneAdapter: CutAdapter
  private lateinit var specialAdapter: WebtoonAdapter2

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
    initViews(context)
  }

  // Leaves the layout uninflated.
  constructor(context: Context) : super(context)

  /**
   * Every setAdapter method follows the same steps: create a new adapter with a handler holding
   * this view, disable the overscroll effect, install a fresh DefaultItemAnimator, swap the
   * adapter in, and submit the list. Calling any of them replaces whatever the previous call
   * displayed.
   */
  private fun setAdapterHomeCustomTag(toonList: ArrayList<ResWebtoon>) {
    customTagAdapter = WebtoonAdapter(PurchaseEventHandler(this, 1))
    val recyclerView = binding.rvRecyclerViewHorizontal
    recyclerView.overScrollMode = RecyclerView.OVER_SCROLL_NEVER
    recyclerView.itemAnimator = DefaultItemAnimator()
    recyclerView.adapter = customTagAdapter
    customTagAdapter.submitList(toonList)
  }

  private fun setAdapterHomeEventList(eventList: ArrayList<Popup>) {
    eventListAdapter = PopupAdapter(PopupEventHandler(this, 1))
    val recyclerView = binding.rvRecyclerViewHorizontal
    recyclerView.overScrollMode = RecyclerView.OVER_SCROLL_NEVER
    recyclerView.itemAnimator = DefaultItemAnimator()
    recyclerView.adapter = eventListAdapter
    eventListAdapter.submitList(eventList)
  }

  private fun setAdapterHomeLatest(toonList: ArrayList<ResWebtoon>) {
    latestAdapter = LatestAdapter(WebtoonLoadHandler(this, 0))
    val recyclerView = binding.rvRecyclerViewHorizontal
    recyclerView.overScrollMode = RecyclerView.OVER_SCROLL_NEVER
    recyclerView.itemAnimator = DefaultItemAnimator()
    recyclerView.adapter = latestAdapter
    latestAdapter.submitList(toonList)
  }

  private fun setAdapterHomeNew(toonList: ArrayList<ResWebtoon>) {
    newAdapter = NewAdapter(NewClickHandler(this, 2))
    val recyclerView = binding.rvRecyclerViewHorizontal
    recyclerView.overScrollMode = RecyclerView.OVER_SCROLL_NEVER
    recyclerView.itemAnimator = DefaultItemAnimator()
    recyclerView.adapter = newAdapter
    newAdapter.submitList(toonList)
  }

  private fun setAdapterHomeRankByGenre(genreList: ArrayList<ResWebtoon>) {
    // Unlike the other handlers, WebtoonSelectHandler is given only this view and no number.
    rankByGenreAdapter = RankByGenreAdapter(WebtoonSelectHandler(this))
    val recyclerView = binding.rvRecyclerViewHorizontal
    recyclerView.overScrollMode = RecyclerView.OVER_SCROLL_NEVER
    recyclerView.itemAnimator = DefaultItemAnimator()
    recyclerView.adapter = rankByGenreAdapter
    rankByGenreAdapter.submitList(genreList)
  }

  private fun setAdapterHomeScene(toonList: ArrayList<ResWebtoon>) {
    sceneAdapter = CutAdapter(CutClickCallback(this, 2))
    val recyclerView = binding.rvRecyclerViewHorizontal
    recyclerView.overScrollMode = RecyclerView.OVER_SCROLL_NEVER
    recyclerView.itemAnimator = DefaultItemAnimator()
    recyclerView.adapter = sceneAdapter
    sceneAdapter.submitList(toonList)
  }

  private fun setAdapterHomeSpecial(toonList: ArrayList<ResWebtoon>) {
    specialAdapter = WebtoonAdapter2(HomeEventHandler(this, 1))
    val recyclerView = binding.rvRecyclerViewHorizontal
    recyclerView.overScrollMode = RecyclerView.OVER_SCROLL_NEVER
    recyclerView.itemAnimator = DefaultItemAnimator()
    recyclerView.adapter = specialAdapter
    specialAdapter.submitList(toonList)
  }

  private fun setAdapterHomeWatched(toonList: ArrayList<ResWebtoon>) {
    watchedAdapter = PreviewAdapter(PreviewClickCallback(this, 3))
    val recyclerView = binding.rvRecyclerViewHorizontal
    recyclerView.overScrollMode = RecyclerView.OVER_SCROLL_NEVER
    recyclerView.itemAnimator = DefaultItemAnimator()
    recyclerView.adapter = watchedAdapter
    watchedAdapter.submitList(toonList)
  }

  internal fun initViews(context: Context) {
    this.mContext = context
    // Inflated with attachToRoot false and then added explicitly as a child of this LinearLayout.
    val view = LayoutInflater.from(mContext).inflate(R.layout.layout_home_main_contents_horizontal, this, false)
    addView(view)

    // Each lookup throws an NPE naming the missing resource, so an incomplete layout fails here
    // rather than in a later setter.
    val flTitleContainer = ViewFinder.findChildViewById(R.id.fl_title_container, view) as FlexboxLayout?
      ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.fl_title_container))
    val ivNew = ViewFinder.findChildViewById(R.id.iv_updated, view) as ImageView?
      ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.iv_updated))
    // The result is discarded; this lookup only checks that the layout contains the view.
    ViewFinder.findChildViewById(R.id.cl_home_horizontal, view) as ConstraintLayout?
      ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.cl_home_horizontal))
    val rvHomeHorizontal = ViewFinder.findChildViewById(R.id.rv_recycler_view_horizontal, view) as RecyclerView?
      ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.rv_recycler_view_horizontal))
    val genreTabLayout = ViewFinder.findChildViewById(R.id.tab_layout, view) as GenreCategoryTabLayout?
      ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tab_layout))
    val tvHomeHorizontalMore = ViewFinder.findChildViewById(R.id.tv_home_horizontal_more, view) as TextView?
      ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_home_horizontal_more))
    val tvHomeHorizontalTitle = ViewFinder.findChildViewById(R.id.tv_home_horizontal_title, view) as TextView?
      ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_home_horizontal_title))

    binding = HomeHorizontalBinding(
      flTitleContainer,
      ivNew,
      rvHomeHorizontal,
      genreTabLayout,
      tvHomeHorizontalMore,
      tvHomeHorizontalTitle
    )

    val recyclerView = binding.rvRecyclerViewHorizontal
    // Turns off nested scrolling for the horizontal list, so it does not pass scroll events to an
    // enclosing scrolling parent.
    recyclerView.isNestedScrollingEnabled = false
    // Horizontal with reverseLayout false, so items run from left to right and the first item
    // starts at the left edge.
    recyclerView.layoutManager = LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false)
    // Default handler for the "more" button; setEventList replaces it with a ChildClickHandler.
    binding.tvHomeHorizontalMore.setOnClickListener(DialogClickListener(this, 1))
  }

  /**
   * Order matters: titles are set and the tab listener is registered before the list is shown, and
   * the tab is marked last so the selection matches the displayed list.
   */
  internal fun setGenreTabs(position: Int, titleList: ArrayList<ResGenre>, list: ArrayList<GenreTopOfMain>?, snapClickListener: GenreCallbacks, listener: TagResultClickHandler) {
    clickListener = snapClickListener
    binding.tabLayout.visibility = VISIBLE
    binding.tabLayout.setTabsTitle(titleList)
    // The change listener gets the tag-result handler, the full per-genre list and this view, so a
    // later tab change can look up another genre's entries.
    binding.tabLayout.setMainGenreTabListener(GenreTabChangeListener(listener, list, this))

    if (list != null) {
      // list[position] throws IndexOutOfBoundsException when position ≥ list.size. A null data
      // leaves the current adapter in place. Example: position 1 with three entries shows
      // list[1].data and selects the second tab.
      val rankByGenreList = list[position]?.data
      if (rankByGenreList != null) {
        setAdapterHomeRankByGenre(rankByGenreList)
      }
    }

    // Uses setSelectedByPosition, so marking the initial tab does not call the registered
    // onTabSelected.
    binding.tabLayout.setSelectedByPosition(position)
  }

  /**
   * Builds a new rank adapter instead of updating the existing one, so the list and its animator
   * are reset.
   */
  internal fun updateRankByGenre(genreList: ArrayList<ResWebtoon>) {
    setAdapterHomeRankByGenre(genreList)
  }

  internal fun setEventList(eventList: ArrayList<Popup>, listener: MetadataReader) {
    moreListener = listener
    // Replaces the DialogClickListener that initViews installed on the "more" button.
    binding.tvHomeHorizontalMore.setOnClickListener(ChildClickHandler(this, 0))
    setAdapterHomeEventList(eventList)
  }

  internal fun setSectionList(sectionList: SectionType, toonList: ArrayList<ResWebtoon>, listener: HotDealCallback) {
    // Stored even when the section type has no matching adapter below.
    clickListener = listener

    // Types not listed here reach the empty else branch and leave the RecyclerView showing its
    // previous adapter; MOST_VIEWED maps to LatestAdapter.
    when (sectionList) {
      SectionType.MOST_VIEWED -> setAdapterHomeLatest(toonList)
      SectionType.NEW_ARRIVE -> setAdapterHomeNew(toonList)
      SectionType.CUSTOM_TAB -> setAdapterHomeCustomTag(toonList)
      SectionType.SPECIAL_4COMA -> setAdapterHomeSpecial(toonList)
      SectionType.SPECIAL_SCENE -> setAdapterHomeScene(toonList)
      SectionType.WATCHED -> setAdapterHomeWatched(toonList)
      else -> {}
    }
  }

  internal fun setVisibleMore(isVisible: Boolean) {
    if (isVisible) {
      binding.tvHomeHorizontalMore.visibility = VISIBLE
    } else {
      // GONE rather than INVISIBLE, so the hidden button takes up no space in the title row.
      binding.tvHomeHorizontalMore.visibility = GONE
    }
  }

  internal fun bindEventHeader(title: String, iconRes: Int) {
    binding.tvHomeHorizontalTitle.text = title

    // Any value above 0 is treated as a drawable resource ID; 0 or a negative value hides the
    // icon. Example: iconRes = 0 sets ivUpdated to GONE and loads nothing.
    if (iconRes > 0) {
      binding.ivUpdated.visibility = VISIBLE
      // Relies on mContext from initViews. The drawable is resolved first and then loaded through
      // Glide with disk caching turned off.
      Glide.with(mContext).asDrawable().load(ContextCompat.getDrawable(mContext, iconRes)).apply(RequestOptions.diskCacheStrategyOf(
          DiskCacheStrategy.NONE)).into(binding.ivUpdated)
    } else {
      binding.ivUpdated.visibility = GONE
    }
  }

  companion object {
    const val INITIAL_INDEX = 0
  }
}
