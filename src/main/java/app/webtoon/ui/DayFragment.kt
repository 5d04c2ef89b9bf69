/*
 * Shows one day's webtoon list in a three-column grid, taking the day from the "extra_day"
 * argument and asking MainViewModel2 for that day's list. onAttach requires the host context to be
 * a TopBannerListener. onViewCreated sets up observers for errors, the weekly list and network
 * errors, builds the adapter and makes the first request. onResume skips a repeat request right
 * after the view is created, using the mDoNotReload flag.
 */
package app.webtoon.ui

import app.home.HomeFragment
import app.banner.TopBannerListener
import app.viewmodel.MainViewModel2
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import app.binding.ChipListBinding
import app.cutlist.EpisodeListFragment.FunctionObserver
import app.cutlist.EpisodePurchaseHandler
import app.cutlist.MainFeedHandler
import app.cutlist.WallFragment
import app.cutlist.WebtoonClickHandler
import app.di.AppLogger

class DayFragment : HomeFragment() {
    private val viewModel by viewModels<MainViewModel2>()
    lateinit var binding : ChipListBinding
    private var mDay : String? = null
    var adapter: WebtoonListAdapter? = null
    var mContext: Context? = null
    var topBannerYn: String? = null
    /**
     * onCreateView sets this and onResume clears it. The first onResume after a new view therefore
     * does not repeat the request already made in onViewCreated, while later resumes do reload the
     * list.
     */
    private var mDoNotReload = false
    var bannerListener: TopBannerListener? = null
    /**
     * 웹툰 리스트로딩중
     */
    fun setLoading(loading: Boolean) {
        // While loading, titleText takes the list's place; passing false shows the list again.
        if (loading) {
            binding.titleText.visibility = View.VISIBLE
            binding.recyclerView.visibility = View.GONE
        } else {
            binding.titleText.visibility = View.GONE
            binding.recyclerView.visibility = View.VISIBLE
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.mContext = context
        // Throwing here exposes a host that lacks the interface at attach time, not later when the
        // listener is first used.
        bannerListener = if (context is TopBannerListener) {
            context
        } else {
            throw RuntimeException("$context must implement IMainTopBannerInteractionListener")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mDoNotReload = true
        binding = ChipListBinding.inflate(inflater, container)
        val bundle = arguments
        if (bundle != null) {
            // mDay stays null when there are no arguments; the requests then send "" as the day.
            mDay = bundle.getString("extra_day")
            AppLogger.debug("onCreateView :: mDay :: $mDay")
        }
        return binding.coordinatorLayout
    }

    override fun onDetach() {
        super.onDetach()
        bannerListener = null
    }

    override fun onResume() {
        super.onResume()
        if (!mDoNotReload) {
            // Example: after returning from another screen, mDoNotReload is false, so the day's
            // list is requested again.
            viewModel.requestWeeklyWebtoon(mDay ?: "")
        }
        mDoNotReload = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.getErrorState().observe(
            viewLifecycleOwner,
            FunctionObserver(WallFragment(this@DayFragment, 1))
        )
        // This runs on every view creation, which is why onResume must not request again straight
        // afterwards.
        viewModel.requestWeeklyWebtoon(mDay ?: "")
        // 랜덤 배너
        viewModel.weeklyWebtoons.value.observe(
            viewLifecycleOwner,
            FunctionObserver(MainFeedHandler(this@DayFragment, 1))
        )
        viewModel.networkErrorState.value.observe(
            viewLifecycleOwner,
            FunctionObserver(EpisodePurchaseHandler(this@DayFragment, 1))
        )
        // 웹툰 리스트
        adapter = WebtoonListAdapter(WebtoonClickHandler(this@DayFragment, 1))
        val recyclerView = binding.recyclerView
        val context = recyclerView.context
        // Three cards per row.
        val gridLayoutManager = GridLayoutManager(context, 3)
        recyclerView.layoutManager = gridLayoutManager
        recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
        recyclerView.itemAnimator = DefaultItemAnimator()
        recyclerView.adapter = adapter
        recyclerView.visibility = View.VISIBLE
    }
}
