/*
 * Displays one cut's detail screen. onCreate reads the cut index and order from the intent. It
 * finishes at once unless the index is a positive integer, and otherwise asks CutDetailViewModel
 * to load that cut. Results, errors and loading state come back through three LiveData observers,
 * each built by LiveDataObserverWrapper around a handler object. The prev and next buttons read a
 * neighbouring fragment's cut index from the three-slot pageFragments array and call
 * requestCutDetail again, checking currentCutIdx against the first and last bounds before each
 * load.
 */
package com.solsaza.zzamtoon_n.view.cut

import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.text.method.ScrollingMovementMethod
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import app.home.HomeActivity
import app.binding.CutDetailBinding
import com.solsaza.zzamtoon_n.R
import com.solsaza.zzamtoon_n.network.vo.ResCut
import app.detail.CutDetailFragment
import app.account.ActivityDialogHandler
import app.account.ActivityResultHandler
import app.account.LoginNavigationHandler
import app.certify.TopInsetsListener
import app.certify.BottomInsetsListener
import com.solsaza.zzamtoon_n.network.vo.User
import app.di.AppLogger
import app.cut.CutDetailViewModel
import kotlin.jvm.internal.FunctionAdapter

class CutDetailActivity : HomeActivity(), CutDetailFragment.CutCallback {
    var binding: CutDetailBinding? = null
    var pagerAdapter: CutPagerAdapter? = null

    /** 현재 보여지는 Fragment 의 index  */
    var currentIndex = 0

    val viewModel: CutDetailViewModel by viewModels()
    var user: User? = null
    /**
     * Holds the fragments for the three pager slots. The adapter's getItem and the navigation
     * buttons both index into it by position, so its size must match getCount.
     */
    val pageFragments = arrayOfNulls<CutDetailFragment>(DEFAULT_LIST_COUNT)

    /**
     * This cut index starts as the intent extra and is replaced by a neighbour's index on
     * navigation. A null or empty value makes requestCutDetail do nothing.
     */
    var currentCutIdx: String? = ""
    val cutList: Array<ResCut?> = arrayOfNulls(DEFAULT_LIST_COUNT)
    /**
     * onNavButtonClick compares these bounds with currentCutIdx, and a match makes the prev or
     * next press return without sending a request.
     */
    var firstCutIdx: String? = null
    var lastCutIdx: String? = null
    private var mCutOrder: String? = null
    var savedCutIdx: String? = null

    /**
     * INVISIBLE keeps the overlay's layout space. Any state other than VISIBLE, including GONE,
     * counts as hidden and becomes VISIBLE.
     */
    override fun onCutTapped() {
        if (binding!!.overlayLayout.visibility == View.VISIBLE) {
            binding!!.overlayLayout.visibility = View.INVISIBLE
        } else {
            binding!!.overlayLayout.visibility = View.VISIBLE
        }
    }

    fun onNavButtonClick(v: View) {
        val id = v.id
        if (id == R.id.prev_button) {
            //prevCutIdx
            if (currentCutIdx == firstCutIdx) {
                return
            }
            // At index 0 there is no earlier slot, so currentCutIdx keeps its value and the
            // request below reloads the same cut. At index 1, slot 0's cut index is used.
            if (currentIndex > 0) {
                currentCutIdx = pageFragments.get(currentIndex - 1)?.getCutIdx()
            }
        } else if (v.id == R.id.next_button) {
            //nextCutIdx
            if (currentCutIdx == lastCutIdx) {
                return
            }
            // This only guards the array bound. If the next slot is empty, currentCutIdx becomes
            // null and requestCutDetail returns without loading.
            if (currentIndex + 1 < DEFAULT_LIST_COUNT) {
                currentCutIdx = pageFragments.get(currentIndex + 1)?.getCutIdx()
            }
        }
        // Both buttons ask for the new cut with isScrollTop set to true.
        requestCutDetail(true)
    }

    fun requestCutDetail(isScrollTop: Boolean) {
        AppLogger.verbose("=== requestCutDetail :: currentCutIdx :: $currentCutIdx")
        // isEmpty is true both for null, such as an index read from an empty neighbour slot, and
        // for the empty string.
        if (TextUtils.isEmpty(currentCutIdx)) {
            return
        }

        // The text scroll is reset before the next cut is requested, so its text is not shown at
        // the previous offset.
        binding!!.contentText.scrollY = 0

        viewModel.loadCutDetail(currentCutIdx, mCutOrder, isScrollTop)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val layoutInflater = layoutInflater
        binding = CutDetailBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        // A missing extra gives null, which the check below treats as an invalid key.
        currentCutIdx = intent.getStringExtra("extra_cut_idx")
        mCutOrder = intent.getStringExtra("extra_order")

        binding?.run {
            ViewCompat.setOnApplyWindowInsetsListener(topLayout, TopInsetsListener())

            ViewCompat.setOnApplyWindowInsetsListener(bottomLayout, BottomInsetsListener())
        }

        binding!!.viewPager.apply {
            // With 3 pages and a limit of 2, every page stays attached from any position, so the
            // fragments in pageFragments are never destroyed by paging.
            offscreenPageLimit = 2
            overScrollMode = View.OVER_SCROLL_NEVER
        }

        binding!!.run {
            closeImage.setOnClickListener {
                finish()
            }
            cutButton.setOnClickListener {
                onCutTapped()
            }
            prevButton.setOnClickListener {
                onNavButtonClick(it)
            }
            nextButton.setOnClickListener {
                onNavButtonClick(it)
            }
            contentText.movementMethod = ScrollingMovementMethod()
        }

        //make view pager
        pagerAdapter = CutPagerAdapter(supportFragmentManager)
        binding!!.viewPager.addOnPageChangeListener(CutDetailPageListener(this))

        // Each handler object is passed as a function (T) -> Any, which the wrapper calls on every
        // change of its LiveData.
        viewModel.cutDetailLiveData.value.observe(this, LiveDataObserverWrapper(ActivityResultHandler(this, 2)))
        viewModel.cutDetailErrorLiveData.value.observe(this, LiveDataObserverWrapper(ActivityDialogHandler(this, 2)))
        viewModel.loading.observe(this, LiveDataObserverWrapper(LoginNavigationHandler(this, 1)))

        // For example, "12" loads with isScrollTop false, while "0", "-3", "abc" or a missing
        // extra all finish the activity.
        val cutIdx = currentCutIdx?.toIntOrNull()

        if (cutIdx == null || cutIdx <= 0) {
            handleInvalidKeyError()
        } else {
            requestCutDetail(false)
        }

    }

    private fun handleInvalidKeyError() {
        AppLogger.debug("ERR :: Invalid currentCutIdx :: $currentCutIdx")
        finish()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_detail, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        AppLogger.verbose("onOptionsItemSelected :: " + item.itemId)
        // Both branches fall through to return the superclass result, so even handled items are
        // still passed to super.
        when (item.itemId) {
            android.R.id.home -> finish()
            R.id.menu_home -> {
                fbLogEventUtil.logAnalyticsEvent(null, "action_home")
                startMainActivity("N")
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page reaches RESUMED, and the
     * attached neighbours stay at STARTED.
     */
    inner class CutPagerAdapter(fm: FragmentManager) :
        FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        /**
         * The pager always has three pages, however many cuts exist.
         */
        override fun getCount(): Int = DEFAULT_LIST_COUNT

        /**
         * The slot at position must be filled before the pager asks for it, because a null entry
         * throws on the non-null assertion.
         */
        override fun getItem(position: Int): Fragment {
            return pageFragments.get(position)!!
        }

        fun getFragmentAt(index: Int): CutDetailFragment? {
            return pageFragments.get(index)
        }

        /**
         * Saved pager state is ignored, so pages are rebuilt from pageFragments instead of being
         * restored by the FragmentManager.
         */
        override fun restoreState(state: Parcelable?, loader: ClassLoader?) {
            //no op
        }
    }

    companion object {
        private const val DEFAULT_INDEX = 0
        /**
         * This value sizes both arrays and the pager's page count, so all three stay in step.
         */
        private const val DEFAULT_LIST_COUNT = 3
    }

    /**
     * Adapts a Kotlin function to a LiveData Observer and exposes that function through
     * FunctionAdapter.
     */
    private class LiveDataObserverWrapper<T>(private val function: (T) -> Any) : Observer<T>,
        FunctionAdapter {
        override fun onChanged(value: T) {
            function.invoke(value)
        }

        /**
         * Two wrappers around the same function compare equal, and hashCode below uses the same
         * function so that equal wrappers hash alike.
         */
        override fun equals(other: Any?): Boolean {
            if (other is Observer<*> && other is FunctionAdapter) {
                return function == other.functionDelegate
            }
            return false
        }

        override fun hashCode(): Int = function.hashCode()

        override fun getFunctionDelegate(): Function<*> = function
    }
}
