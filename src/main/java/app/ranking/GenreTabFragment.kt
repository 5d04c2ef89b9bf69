/*
 * Builds a ranking pager whose last tab is either a tag tab or a genre tab, chosen by login state
 * and launch arguments. onCreateView reads the arguments, then initView picks the state, sets the
 * tab keys, attaches a new adapter and tab mediator, and jumps to the requested tab. refresh
 * clears the target index and reruns initView. Observers on the activity-scoped view model keep
 * copies of the genre and tag lists.
 */
package app.ranking

import app.home.HomeFragment
import app.viewmodel.RankingRecyclerViewModel
import app.binding.GenreTabBinding
import app.di.AppLogger

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.activityViewModels

import com.google.android.material.tabs.TabLayoutMediator
import com.solsaza.zzamtoon_n.R
import com.solsaza.zzamtoon_n.network.vo.ResGenre

class GenreTabFragment : HomeFragment() {

    private lateinit var activityContext: Context
    private lateinit var binding: GenreTabBinding

    private val viewModel: RankingRecyclerViewModel by activityViewModels()

    lateinit var tabTitles: Array<String>
    lateinit var tabSubtitles: Array<String>

    /**
     * A non-empty value always selects the last tab and, unless the screen was opened from the
     * quick menu, forces the "G" state.
     */
    var targetIdx: String = ""
    private var tabIdx: String = ""
    val emptyIdx: String = ""

    private var fromQuickMenu: Boolean = false

    var selectedGenres: ArrayList<ResGenre>? = null
    var genreList: ArrayList<ResGenre>? = null

    /**
     * Either "G" or "T"; initView sets it, and it decides the last entry of tabKeys.
     */
    var currentState: String = "G"

    var tabKeys: Array<String> = arrayOf("")

    override fun refresh() {
        super.refresh()

        targetIdx = ""
        initView()
    }

    private fun initView()
    {

        tabTitles = resources.getStringArray(R.array.ranking_genre_tab_title)
        tabSubtitles = resources.getStringArray(R.array.ranking_genre_tab_sub_title)

        // 비로그인이거나 퀵메뉴가 아닌 경로로 대상 idx가 넘어오면 "G" 상태가 된다.
        currentState = if (loginUser.isLogin != "Y" || (!fromQuickMenu && targetIdx.isNotEmpty())) {
            "G"
        } else {
            "T"
        }

        AppLogger.debug("##### initView :: mCurrentlyState :: $currentState | mTargetIdx :: $targetIdx")

        // Both states give five keys and only the last differs, so position 4 is the genre or tag
        // tab.
        tabKeys = if(currentState == "T")
        {
            arrayOf("P", "N", "W", "M", "T")
        }
        else
            arrayOf("P", "N", "W", "M", "G")

        // Each call builds a new adapter and mediator, so refresh rebuilds every tab.
        binding.viewPager.adapter = RankingPagerAdapter(this, childFragmentManager, this.lifecycle)
        TabLayoutMediator(binding.tabLayout, binding.viewPager, TabTextConfigurator(this)).attach()

        // targetIdx is checked first, so it wins over tabIdx; with five keys the pager moves to
        // position 4.
        if(targetIdx.isNotEmpty())
        {
            //그 마지막 인덱스로 선택해준다.
            binding.viewPager.currentItem = tabKeys.size - 1
            return
        }

        if(tabIdx.isNotEmpty())
        {
            // tabIdx must be a plain integer string, or parseInt throws NumberFormatException.
            binding.viewPager.currentItem = Integer.parseInt(tabIdx)
            return
        }

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        activityContext = context
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        val view = inflater.inflate(R.layout.genre_tab, container, false)

        val viewBinding =GenreTabBinding.bind(view)
        binding = viewBinding

        arguments?.let {

            targetIdx = it.getString("extra_target_idx", "")

            tabIdx = it.getString("extra_tab_idx", "")

            fromQuickMenu = it.getBoolean("extra_from_quick_menu")

            AppLogger.debug("onCreateView :: mTargetIdx :: $targetIdx")

        }

        // initView runs before onViewCreated registers the observers, so genreList and
        // selectedGenres may still be null here.
        initView()

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)

        with(viewModel) {

            genreListLiveData.observe(viewLifecycleOwner) {
                genreList = it?.let(::ArrayList)
            }

            rankingGenre.observe(viewLifecycleOwner) {

                AppLogger.debug("whatTab is $currentState")

            }

            // The user's tags fill the "T" tab's selection, which the pager adapter reads.
            tagListLiveData.observe(viewLifecycleOwner) {
                selectedGenres = it?.let(::ArrayList)
            }

        }

    }


}
