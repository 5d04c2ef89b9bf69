/*
 * Shows finished categories as a tab strip over a ViewPager2. onCreateView binds the two views by
 * hand, and onViewCreated starts the category request and connects the view model's LiveData to
 * handler objects. refresh repeats the request when appPref.display changes to or from "Y". The
 * public categories list is shared state, read by CategoryPagerAdapter and CategoryTabConfigurator
 * for the page count, labels and page types.
 */
package app.genre

import app.home.HomeFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.viewpager2.widget.ViewPager2
import app.account.ApiResponseHandler
import app.binding.LinearTabPagerBinding
import app.viewmodel.FinishViewModel
import app.viewmodel.RequestFinishCoroutine
import views.ViewFinder
import com.google.android.material.tabs.TabLayout
import com.solsaza.zzamtoon_n.R
import com.solsaza.zzamtoon_n.network.vo.ResFinishCategory
import com.solsaza.zzamtoon_n.network.vo.ResWebtoon
import kotlinx.coroutines.launch

class FinishCategoryFragment : HomeFragment() {
/**
 * Set only in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
 */
lateinit var binding: LinearTabPagerBinding
    private val viewModel: FinishViewModel by viewModels()

    /**
     * Starts empty; the pager adapter reports its size as the page count and indexes it per page.
     */
    val categories = ArrayList<ResFinishCategory>()
    val webtoons = ArrayList<ResWebtoon>()

    /**
     * Both stay empty strings when there are no arguments or the extra_target_tab and
     * extra_tab_idx keys are absent.
     */
    var targetTab = ""
    var tabIndex = ""

    /**
     * Starts false, and onViewCreated does not set it. As a result, the first refresh while
     * display is "Y" flips it to true and requests again, while a refresh with any other display
     * value does nothing.
     */
    private var adultFilter = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_webtoon, container, false)
        // id of the view reported as missing if a lookup fails
        var missingId = R.id.tab_layout
        val tabLayout = ViewFinder.findChildViewById(R.id.tab_layout, view) as TabLayout?
        if (tabLayout != null) {
            // Updated before the second lookup so the message names the right view: a missing
            // tab_layout reports tab_layout, while a present tab_layout without view_pager reports
            // view_pager.
            missingId = R.id.view_pager
            val viewPager = ViewFinder.findChildViewById(R.id.view_pager, view) as ViewPager2?
            if (viewPager != null) {
                // Assumes the inflated root is a LinearLayout; any other root type throws
                // ClassCastException here.
                binding = LinearTabPagerBinding(
                    view as LinearLayout,
                    tabLayout,
                    viewPager,
                )

                arguments?.let {
                    targetTab = it.getString("extra_target_tab", "")
                    tabIndex = it.getString("extra_tab_idx", "")
                }


                binding.viewPager.overScrollMode = View.OVER_SCROLL_NEVER

                return binding.root
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the id into its full
        // resource name for the message.
        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(missingId)))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Launched in the view model's scope, so the request is tied to the view model's lifetime
        // rather than to this view's.
        viewModel.viewModelScope.launch { RequestFinishCoroutine(viewModel)() }

        // viewLifecycleOwner removes these observers when the view is destroyed, and a new view
        // adds them again.
        viewModel.genreResult.value.observe(viewLifecycleOwner, ApiResponseHandler(this@FinishCategoryFragment, 1)::invoke)
        viewModel.failureFlag.value.observe(viewLifecycleOwner, UiEventHandler(this@FinishCategoryFragment, 0)::invoke)
        // Kind 0 routes failure and message events to the error message display on this fragment.
        viewModel.errorFlag.value.observe(viewLifecycleOwner, UiEventHandler(this@FinishCategoryFragment, 0)::invoke)

    }

    override fun refresh() {
        if (adultFilter != (appPref.display == "Y")) {
            adultFilter = appPref.display == "Y"
            viewModel.viewModelScope.launch { RequestFinishCoroutine(viewModel)() }
        }
    }
}
