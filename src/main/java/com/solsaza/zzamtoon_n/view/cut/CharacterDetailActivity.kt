/*
 * Shows one cut of a character in a three-page pager with previous and next buttons and a tappable
 * overlay. The starting cut index comes from the intent and must be a positive integer, or the
 * activity closes. Navigation swaps currentCutIdx for the index held by the neighbor fragment and
 * asks CutDetailViewModel to load it, passing along the order extra. Results, errors and loading
 * state return through LiveData observers that wrap callback objects. The adapter serves fragments
 * straight from the shared cutFragments array, so that array and currentIndex must stay in step
 * with the pager.
 */
package com.solsaza.zzamtoon_n.view.cut

import app.ui.runner.GlideImageLoader

import app.setting.AesEaxKeyHandler

import app.ui.listeners.CutEpisodeClickListener
import app.ui.listeners.RankingDiscountClickListener
import app.ui.listeners.FilterTabClickListener

import androidx.core.view.ViewCompat

import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.text.method.ScrollingMovementMethod
import android.view.View

import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.Observer

import app.home.HomeActivity
import app.binding.CharacterDetailBinding
import app.detail.CutDetailFragment
import app.detail.CutDetailFragment.CutCallback
import app.di.AppLogger
import app.cutlist.ResponseHandler
import app.ranking.CutResponseCallback
import app.ranking.TabResponseCallback

import com.solsaza.zzamtoon_n.R
import com.solsaza.zzamtoon_n.network.vo.ResCut

import app.cut.CutDetailViewModel

import kotlin.jvm.internal.FunctionAdapter

class CharacterDetailActivity : HomeActivity(), CutCallback {
    // ================================================================================
    // Layout Variables
    var binding: CharacterDetailBinding? = null
    // ================================================================================
    //region #### Class Variables
    var currentCutIdx: String? = ""
    var previousCutIdx: String? = null
    /**
     * Three-slot window of cuts. Indices 0 to 2 line up with the pager's page positions and with
     * cutFragments.
     */
    val cuts = arrayOfNulls<ResCut>(3)
    /**
     * Backing store for CutPagerAdapter. Every slot the pager asks for must be filled, since
     * getItem unwraps it with !!.
     */
    val cutFragments = arrayOfNulls<CutDetailFragment>(3)
    /**
     * firstCutIdx and lastCutIdx are compared with currentCutIdx in onCutNavClick to stop
     * navigation at either end.
     */
    var firstCutIdx: String? = null
    var lastCutIdx: String? = null
    private var orderId: String? = null
    var pagerAdapter: CutPagerAdapter? = null
    /**
     * Page position within the three-slot window, used to pick the neighbor fragment when
     * navigating.
     */
    var currentIndex = INITIAL_INDEX
    //endregion
    // ================================================================================
    //region #### View Model
    private val viewModel: CutDetailViewModel by viewModels()
    //endregion
    override fun onCutTapped() {
        // Toggling between VISIBLE and INVISIBLE keeps the overlay's layout space, so nothing
        // shifts when it hides.
        if (binding!!.overlayLayout.visibility == View.VISIBLE) {
            binding!!.overlayLayout.visibility = View.INVISIBLE
        } else {
            binding!!.overlayLayout.visibility = View.VISIBLE
        }
    }

    fun onCutNavClick(view: View) {
        if (view.id == R.id.vPrev) {
            if (currentCutIdx == firstCutIdx) return
            // If the neighbor position is out of range, currentCutIdx keeps its value and the same
            // cut is requested again.
            if (currentIndex > 0) {
                currentCutIdx = cutFragments[currentIndex - 1]?.getCutIdx()
            }
        } else if (view.id == R.id.vNext) {
            if (currentCutIdx == lastCutIdx) return
            if (currentIndex + 1 < cutFragments.size) {
                currentCutIdx = cutFragments[currentIndex + 1]?.getCutIdx()
            }
        }
        // Navigation passes true for setCenter, while the first load in onCreate passes false.
        requestCharacterDetail(true)
    }

    fun requestCharacterDetail(setCenter: Boolean) {
        AppLogger.verbose("=== requestCharacterDetail :: mCurrentCutIdx :: $currentCutIdx")
        // A null fragment yields a null index here, so a missing neighbor makes this a no-op.
        if (TextUtils.isEmpty(currentCutIdx)) return

        // Scrolls the description back to its first line before the next cut's text arrives.
        binding!!.descriptionText.scrollY = 0
        viewModel.loadCharacterDetail(currentCutIdx, orderId, setCenter)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CharacterDetailBinding.inflate(layoutInflater, null, false)
        setContentView(binding!!.root)
        val intent = intent
        currentCutIdx = intent.getStringExtra("extra_cut_idx")
        orderId = intent.getStringExtra("extra_order")
        binding?.let {
            ViewCompat.setOnApplyWindowInsetsListener(it.insetLayout, AesEaxKeyHandler(4))
            ViewCompat.setOnApplyWindowInsetsListener(it.paddedLayout, GlideImageLoader(action = 4))
        }
        // With only three pages, a limit of 2 keeps every page alive from any position, so the
        // neighbor fragments stay reachable.
        binding!!.viewPager.offscreenPageLimit = 2
        binding!!.viewPager.overScrollMode = View.OVER_SCROLL_NEVER
        binding!!.imageView.setOnClickListener { finish() }
        binding!!.actionButton.setOnClickListener(CutEpisodeClickListener(this, 2))
        binding!!.vPrev.setOnClickListener(RankingDiscountClickListener(this, 2))
        binding!!.vNext.setOnClickListener(FilterTabClickListener(this, 4))
        binding!!.descriptionText.movementMethod = ScrollingMovementMethod()
        pagerAdapter = CutPagerAdapter(supportFragmentManager)
        binding!!.viewPager.addOnPageChangeListener(CharacterDetailPageListener(this))
        // All three observers are bound to this activity's lifecycle, so they stop receiving
        // updates once it is destroyed.
        viewModel.characterDetailLiveData.value.observe(
            this, LiveDataObserver(CutResponseCallback(this, 3))
        )
        viewModel.characterDetailErrorLiveData.value.observe(
            this, LiveDataObserver(TabResponseCallback(this, 2))
        )
        viewModel.loading.observe(
            this, LiveDataObserver(ResponseHandler(this, 5))
        )
        // Example: "12" loads the cut. "0", "-3" or "abc" log an error and close the activity, as
        // does a missing or blank extra.
        if (currentCutIdx != null && !currentCutIdx!!.isBlank()) {
            val id = currentCutIdx!!.toIntOrNull()
            if (id != null && id > 0) requestCharacterDetail(false) else {
                AppLogger.debug("ERR :: Invalid mCurrentCutIdx :: $currentCutIdx")
                finish()
            }
        } else {
            finish()
        }
    }

    inner class CutPagerAdapter(fm: FragmentManager) :
        FragmentStatePagerAdapter(fm, 1) {
        /**
         * With restoreState empty, any state the adapter saved is dropped, so pages after
         * recreation come only from cutFragments.
         */
        override fun restoreState(state: Parcelable?, loader: ClassLoader?) {
            // 저장된 Fragment 상태는 복원하지 않습니다.
        }

        fun getFragment(position: Int): CutDetailFragment? {
            return cutFragments[position]
        }

        override fun getItem(position: Int): Fragment {
            return cutFragments[position]!!
        }

        override fun getCount(): Int {
            // The count is fixed at 3 regardless of how many slots are filled.
            return 3
        }
    }

    companion object {
        private const val INITIAL_INDEX = 0
    }

    /**
     * Adapts a Kotlin function to LiveData's Observer. equals and hashCode delegate to the wrapped
     * function, so two wrappers around the same function count as one observer.
     */
    private class LiveDataObserver<T>(private val function: Function1<T?, Unit>) : Observer<T?>, FunctionAdapter {
        override fun onChanged(t: T?) {
            function.invoke(t)
        }

        override fun getFunctionDelegate(): Function<*> {
            return function
        }

        override fun equals(other: Any?): Boolean {
            return other is Observer<*> && other is FunctionAdapter &&
                    function == other.getFunctionDelegate()
        }

        override fun hashCode(): Int {
            return function.hashCode()
        }
    }
}
