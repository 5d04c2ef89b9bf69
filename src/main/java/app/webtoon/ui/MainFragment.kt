/*
 * Shows the weekday tab screen. onCreateView inflates the layout, reads an optional target id from
 * the arguments and converts today's Calendar weekday into currentDow, running 1 for Monday to 7
 * for Sunday. onViewCreated ties the view model's cut, webtoon, toggle and error LiveData to
 * callback handlers and then requests cut view counts for currentDow. refresh repeats that request
 * while the fragment is attached.
 */
package app.webtoon.ui

import app.home.HomeFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.account.ResultHandler
import app.binding.TabPagerSimpleBinding
import app.cutlist.EpisodeListFragment.FunctionObserver
import app.cutlist.ResponseHandler
import app.di.AppLogger
import app.ranking.CutResponseCallback
import app.ranking.TabResponseCallback
import app.viewmodel.WeeklyViewModel
import com.solsaza.zzamtoon_n.R
import com.solsaza.zzamtoon_n.network.vo.Tabs
import java.util.Calendar

/** 요일별 탭 화면 */
class MainFragment : HomeFragment() {
    val dowByIndex = hashMapOf<Int, String>()

    val viewModel: WeeklyViewModel by viewModels()
    var mTabs: ArrayList<Tabs> = ArrayList()
    var targetIdx = ""
    var tenDaysUpdate = false
    var nextDayUpdate = false
    var targetDow = 0

    lateinit var binding: TabPagerSimpleBinding

    /** 탭 포지션 */
    private var mSelectTab = -1

    /** api 파라미터(요일정보) */
    var currentDow = 0

    private var isTabLoaded = false
    private var pendingTabRefresh = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.tab_pager_simple, container, false)
        binding = TabPagerSimpleBinding.bind(view)

        arguments?.let {
            // If the argument is absent, targetIdx is left as the given default.
            targetIdx = it.getString("extra_target_idx", "")
            AppLogger.verbose("onCreateView :: mTargetIdx :: $targetIdx")
        }

        // Monday falls to else, so every Calendar weekday maps into 1..7. For example,
        // Calendar.WEDNESDAY gives 3.
        val mDay =
            when (Calendar.getInstance()[Calendar.DAY_OF_WEEK]) {
                Calendar.TUESDAY -> 2
                Calendar.WEDNESDAY -> 3
                Calendar.THURSDAY -> 4
                Calendar.FRIDAY -> 5
                Calendar.SATURDAY -> 6
                Calendar.SUNDAY -> 7
                else -> 1
            }
        // Logs the raw Calendar value, where Sunday is 1, not the mapped mDay.
        AppLogger.verbose("today :: mDay :: ${Calendar.getInstance()[Calendar.DAY_OF_WEEK]}")
        currentDow = mDay

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observers are bound to viewLifecycleOwner, so they are removed when the fragment's view
        // is destroyed.
        viewModel.cutLiveData.observe(viewLifecycleOwner, FunctionObserver(CutResponseCallback(this, 1)))
        viewModel.getCutViewCount(currentDow)

        viewModel.webtoonsLiveData.value.observe(viewLifecycleOwner, FunctionObserver(TabResponseCallback(this, 1)))
        viewModel.tenOnOffLiveData.value.observe(viewLifecycleOwner, FunctionObserver(ResponseHandler(this, 2)))
        viewModel.errorLiveData.value.observe(viewLifecycleOwner, FunctionObserver(ResultHandler(this, 2)))
    }

    override fun refresh() {
        // Does nothing while the fragment isn't attached, since viewModel and the observers need a
        // host.
        if (isAdded) {
            // The day is recomputed only while currentDow is below 1. Otherwise the day set in
            // onCreateView is reused.
            if (currentDow < 1)
            // Without braces, the if governs only this when; the log and the request below run on
            // every refresh.
            when (Calendar.getInstance()[Calendar.DAY_OF_WEEK]) {
                Calendar.TUESDAY -> currentDow = 2
                Calendar.WEDNESDAY -> currentDow = 3
                Calendar.THURSDAY -> currentDow = 4
                Calendar.FRIDAY -> currentDow = 5
                Calendar.SATURDAY -> currentDow = 6
                Calendar.SUNDAY -> currentDow = 7
                else -> currentDow = 1
            }

            AppLogger.info("refresh :: mDay :: ${Calendar.getInstance()[Calendar.DAY_OF_WEEK]} | currentDow :: $currentDow")
            // Sends the same request as onViewCreated; the result comes back through the
            // cutLiveData observer.
            viewModel.getCutViewCount(currentDow)
        }
    }
}
