package app.webtoon.ui

import app.home.HomeFragment as BaseFragment2
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.account.ResultHandler
import app.binding.TabPagerSimpleBinding
import app.cutlist.ResponseHandler
import app.di.AppLogger.info
import app.di.AppLogger.verbose
import app.ranking.CutResponseCallback
import app.ranking.TabResponseCallback
import app.viewmodel.WeeklyViewModel
import com.solsaza.zzamtoon_n.R
import com.solsaza.zzamtoon_n.network.vo.Tabs
import java.util.Calendar

/** 요일별 탭 화면 */
class MainFragment : BaseFragment2() {
    private val tabTitles = hashMapOf<Int, String>()

    val viewModel: WeeklyViewModel by viewModels()
    var tabs: ArrayList<Tabs>? = null
    private var mTargetIdx = ""

    lateinit var binding: TabPagerSimpleBinding

    /** 탭 포지션 */
    private var mSelectTab = -1

    /** api 파라미터(요일정보) */
    private var mDayApi = 0

    private var isTabLoaded = false
    private var pendingTabRefresh = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.tab_pager_simple, container, false)
        binding = TabPagerSimpleBinding.bind(view)

        arguments?.let {
            // Falls back to an empty string when the argument is absent.
            mTargetIdx = it.getString("extra_target_idx", "")
            "onCreateView :: mTargetIdx :: $mTargetIdx".verbose()
        }

        // Calendar.DAY_OF_WEEK runs from SUNDAY=1 to SATURDAY=7. The API day starts at Monday=1
        // and ends at Sunday=7. For example, Sunday gives 7 and Tuesday gives 2; Monday falls to
        // the else branch and gives 1.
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
        "today :: mDay :: ${Calendar.getInstance()[Calendar.DAY_OF_WEEK]}".verbose()
        mDayApi = mDay

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observers are bound to viewLifecycleOwner, so they stop with the view. A re-created view
        // registers fresh observers.
        viewModel.cutLiveData.observe(viewLifecycleOwner, CutResponseCallback(this))
        viewModel.getCutViewCount(mDayApi)

        viewModel.webtoonsLiveData.value.observe(viewLifecycleOwner, TabResponseCallback(this))
        viewModel.tenOnOffLiveData.value.observe(viewLifecycleOwner, ResponseHandler(this))
        viewModel.errorLiveData.value.observe(viewLifecycleOwner, ResultHandler(this))
    }

    override fun refresh() {
        // viewModels() needs an attached fragment, so refresh() does nothing while the fragment is
        // not added.
        if (isAdded) {
            // The day is recomputed only while mDayApi is below 1. Otherwise the day set in
            // onCreateView is reused.
            if (mDayApi < 1)
            when (Calendar.getInstance()[Calendar.DAY_OF_WEEK]) {
                Calendar.TUESDAY -> mDayApi = 2
                Calendar.WEDNESDAY -> mDayApi = 3
                Calendar.THURSDAY -> mDayApi = 4
                Calendar.FRIDAY -> mDayApi = 5
                Calendar.SATURDAY -> mDayApi = 6
                Calendar.SUNDAY -> mDayApi = 7
                else -> mDayApi = 1
            }

            "refresh :: mDay :: ${Calendar.getInstance()[Calendar.DAY_OF_WEEK]} | mDayApi :: $mDayApi".info()
            viewModel.getCutViewCount(mDayApi)
        }
    }
}
