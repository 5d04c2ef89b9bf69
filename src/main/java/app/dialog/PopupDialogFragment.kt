/*
 * Shows the Popup list from the arguments in a pager inside a dialog, with one page indicator per
 * popup. The adapter puts a copy page at each end, so pager positions run from 0 to n+1 and the
 * real pages sit at 1 to n. autoScroll, PopupPageChangeListener and this fragment share
 * currentPage, handler and mIndicators to keep the pager, the dots and the 3-second auto-advance
 * in step. onCreateView fills the pager, onStart sizes the window, and onDismiss stops the timer.
 */
package app.dialog

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import app.home.BannerModalHolder
import managers.ComponentContextWrapper
import com.solsaza.zzamtoon_n.R
import com.solsaza.zzamtoon_n.network.vo.Popup
import app.binding.PopupDialogBinding
import app.ui.listeners.PaybackClickListener
import app.di.AnalyticsTracker
import app.di.AppPreferences
import app.di.ViewUtils
import widget.PageIndicator
import java.util.ArrayList

class PopupDialogFragment(val config: AppPreferences, val appSettings: AnalyticsTracker) :
    HiltBaseFragmentWithViewModel() {

    var binding: PopupDialogBinding? = null

    var popups: ArrayList<Popup>? = null

    lateinit var mIndicators: Array<PageIndicator?>

    var tracker: BannerModalHolder? = null
    /**
     * Delegates to tracker, so both names read and write the same holder.
     */
    var popupListener: BannerModalHolder? by ::tracker

    var contextWrapper: ComponentContextWrapper? = null

    var pagerAdapter: PagerAdapter? = null

    /**
     * Holds a pager position, not a popup index. Position 1 is the first real popup when copy
     * pages exist.
     */
    var currentPage = 1

    var handler: Handler? = Handler()

    val autoScroll: Runnable = object : Runnable {
        override fun run() {
            // The pager moves one position forward and wraps to 0 at the last position. Only the
            // jump to 0 is made without animation.
            currentPage = if (currentPage == pagerAdapter!!.count - 1) 0 else currentPage + 1
            binding!!.pager.setCurrentItem(currentPage, currentPage != 0)
            // The runnable re-posts itself, so it keeps firing every 3000 ms until onDismiss or
            // onPageSelected removes it.
            handler!!.postDelayed(this, 3000)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A null context stays null. A non-null context of another type throws here.
        contextWrapper = context as ComponentContextWrapper?
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val inflated = inflater.inflate(R.layout.common_popup_dialog, container, false)

        binding = PopupDialogBinding.bind(inflated)

        arguments?.run {
            // The list is read under this exact key. A missing list makes the popups!! calls below
            // throw.
            popups = getParcelableArrayList("evnet_popup_list")
        }

        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding!!.pager.overScrollMode = View.OVER_SCROLL_NEVER

        // Indicator slots follow popup indexes, not pager positions.
        mIndicators = arrayOfNulls(popups!!.size)

        binding!!.indicatorLayout.visibility =
            if (popups!!.size < 2) View.GONE else View.VISIBLE

        popups!!.forEachIndexed { index, _ ->
            val indicator = PageIndicator(contextWrapper!!)

            (contextWrapper!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).run {
                // The dot is looked up at the next step, so the indicator layout must be inflated
                // into the indicator first.
                indicator.addView(this.inflate(R.layout.ui_page_indicator, indicator, false))
            }

            indicator.dot = indicator.findViewById(R.id.dot_image)

            mIndicators[index] = indicator

            binding!!.indicatorLayout.addView(indicator)
        }

        // The pages close this popup through the shared holder once a tap has moved on.
        PopupImageFragment.instance = ToggleHolder(this)

        // The adapter must be created after popups is set, because getCount and getItem read
        // popups.
        pagerAdapter = PagerAdapter(
            childFragmentManager
        )

        binding!!.pager.adapter = pagerAdapter
        binding!!.pager.setCurrentItem(currentPage, true)

        // Pager position 1 matches indicator index 0.
        mIndicators[currentPage - 1]!!.isSelected = true

        // Auto-advance only starts with two or more popups, the same check PopupPageChangeListener
        // uses before re-posting.
        if (popups!!.size > 1) {
            handler!!.postDelayed(autoScroll, 3000)
        }

        binding!!.closeButton.setOnClickListener(
            PaybackClickListener(
                this,
                1
            )
        )
        binding!!.checkBox.setOnCheckedChangeListener(EventToggleListener(this))
        binding!!.pager.addOnPageChangeListener(PopupPageChangeListener(this))

        return binding!!.root
    }

    override fun onStart() {
        super.onStart()

        // The window takes the screen size less margin_80 across and margin_136 down. For example,
        // a 1080 px wide screen with margin_80 at 240 px gives 840.
        val dimensions =
            activity?.resources?.displayMetrics?.run { return@run intArrayOf(widthPixels, heightPixels) }
                ?: intArrayOf(0, 0)

        val marginHorizontal = dimensions[0] - ViewUtils.getDimen(contextWrapper, R.dimen.margin_80)
        val marginVertical = dimensions[1] - ViewUtils.getDimen(contextWrapper, R.dimen.margin_136)

        dialog!!.window!!.setLayout(marginHorizontal, marginVertical)
        dialog!!.window!!.setDimAmount(0.8f)

        val color = ColorDrawable(Color.TRANSPARENT)
        dialog!!.window!!.setBackgroundDrawable(color)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // autoScroll calls handler!!, so the callback must be removed before handler is cleared.
        handler!!.removeCallbacks(autoScroll)
        handler = null
    }

    inner class PagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {

        // with more than one popup, a copy page at each end lets the pager wrap around
        override fun getCount(): Int {
            // For example, 3 popups give 5 pages and 1 popup gives 1 page with no copies.
            return if (popups!!.size > 1) popups!!.size + 2 else popups!!.size
        }

        override fun getItem(position: Int): Fragment {
            val list = popups!!
            // With 3 popups, position 0 maps to (0-1+3)%3 = 2, the last popup. Position 1 maps to
            // 0, and position 4 maps to (4-1+3)%3 = 0, the first popup.
            val index = if (list.size > 1) (position - 1 + list.size) % list.size else position
            return PopupImageFragment().apply {
                arguments = Bundle().apply { putParcelable("extra_dialog_info", list[index]) }
            }
        }

        /**
         * The empty override skips the base adapter's state restore, so pages are built again
         * through getItem.
         */
        override fun restoreState(parcelable: Parcelable?, classLoader: ClassLoader?) {
            // nop
        }
    }
}
