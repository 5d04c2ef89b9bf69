/*
 * Shows a three-column grid of ranking results, requested by a ranking type, genre index and age
 * that are read from the fragment arguments. Requests go through an activity-scoped
 * RankingRecyclerViewModel on every resume and every age click. For type "T", a fragment-scoped
 * SearchViewModel also runs a "top100" tag search. Observers registered in onViewCreated pass each
 * result to handler objects built with this fragment, and the delivered tag list is cached in
 * genreList so that onResume can map genreIdx to a tag. onAttach requires the host to be a
 * TopBannerListener, and binding must be inflated before either show method runs.
 */
package app.ranking

import app.home.HomeFragment
import app.viewmodel.RankingRecyclerViewModel
import app.ui.listeners.FilterTabClickListener
import app.ui.listeners.SearchEditClickListener
import android.content.Context
import android.os.Bundle
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import app.account.ResultCallback
import app.account.LoadingVisibilityHandler
import app.account.GenreResponseHandler
import app.account.ActivityActionHandler
import app.binding.GenreFragmentBinding
import app.di.AppLogger
import ad.callbacks.MainClickListener
import ad.callbacks.AdClickListener
import ad.callbacks.EpisodeClickListener
import com.solsaza.zzamtoon_n.R
import com.solsaza.zzamtoon_n.network.vo.ResGenre
import com.solsaza.zzamtoon_n.network.vo.ResWebtoon
import search.SearchViewModel
import ui.tag.TagChip

class RankingFragment : HomeFragment() {

    /**
     * Set in onAttach, so reading it before attachment throws because it is lateinit.
     */
    lateinit var mContext: Context

    /**
     * Assigned in onCreateView, so the show methods and onViewCreated must run after inflation.
     */
    lateinit var binding: GenreFragmentBinding

    /**
     * Stays null until arguments are read; with arguments present but no "extra_type" key it
     * becomes "P".
     */
    var rankingType: String? = null

    var genres: ArrayList<ResGenre>? = null
    var webtoons : ArrayList<ResWebtoon>? = null

    lateinit var adapter : WebtoonAdapter
    /**
     * Cleared in onDetach so the fragment keeps no reference to the host after detaching.
     */
    var bannerListener: app.banner.TopBannerListener?=null
    var genreList: ArrayList<ResGenre>? = null

    // Shared with the hosting activity
    private val viewModelHolder = ViewModelLazy(
        RankingRecyclerViewModel::class,
        { requireActivity().viewModelStore },
        { requireActivity().defaultViewModelProviderFactory },
        { requireActivity().defaultViewModelCreationExtras }
    )
    /**
     * Resolved on first read against the activity's store, so fragments of the same activity share
     * one instance.
     */
    val viewModel: RankingRecyclerViewModel get() = viewModelHolder.value

    /**
     * Assigned in init so its producers can capture the lazily resolved owner.
     */
    val genreViewModelHolder: ViewModelLazy<SearchViewModel>

    init {
        // Scoped to this fragment
        val owner: ViewModelStoreOwner by lazy(LazyThreadSafetyMode.NONE) { this }

        genreViewModelHolder = ViewModelLazy(
            viewModelClass = SearchViewModel::class,
            storeProducer = { owner.viewModelStore },
            factoryProducer = {
                (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: defaultViewModelProviderFactory
            },
            extrasProducer = {
                (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
            }
        )

    }

    /**
     * An empty string means no age filter; the arguments and onAgeSelected overwrite it.
     */
    var rankingAge: String = ""
    var genreIdx: String = ""

    val genreItems = ArrayList<TagChip>()
    val titles = SparseArray<String>()


    /**
     * Maps a radio button id to an age, e.g. rb_rank_age_30 gives "30" and any other id gives "",
     * then re-requests with the current type and genre.
     */
    fun onAgeSelected(view: View) : Unit {
        rankingAge = when (view.id) {
            R.id.rb_rank_age_20 -> "20"
            R.id.rb_rank_age_30 -> "30"
            R.id.rb_rank_age_40 -> "40"
            R.id.rb_rank_age_50 -> "50"
            else -> ""
        }
        viewModel.requestRankingList(rankingType, genreIdx, rankingAge)
    }

    fun showLoadingView() : Unit {
        binding.statusText.visibility = View.VISIBLE
        binding.recyclerView.visibility = View.GONE
    }

    fun showListView() : Unit{
        binding.statusText.visibility = View.GONE
        binding.recyclerView.visibility = View.VISIBLE
    }


    /**
     * Throws before storing the listener if the host does not implement it, so a wrong host fails
     * at attach time.
     */
    override fun onAttach(context: Context) : Unit{
        super.onAttach(context)
        this.mContext = context
        if (context !is app.banner.TopBannerListener) {
            throw RuntimeException("$context must implement IMainTopBannerInteractionListener")
        }
        bannerListener = context
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        binding = GenreFragmentBinding.inflate(inflater,container,false)
        // Without arguments, the type stays null and the genre and age keep their empty defaults.
        arguments?.let {
            rankingType = it.getString("extra_type", "P")
            genreIdx = it.getString("extra_genre_idx", "")
            rankingAge = it.getString("extra_ranking_age", "")
        }
        // Types "G" and "T" filter by genre chips instead of age buttons, so only one of the two
        // controls is visible.
        if (rankingType == "G" || rankingType == "T") {
            binding.ageGroup.visibility = View.GONE
            binding.genreChipGroup.visibility = View.VISIBLE
        } else {
            binding.ageGroup.visibility = View.VISIBLE
            binding.genreChipGroup.visibility = View.GONE

        }
        binding.rbRankAgeAll.setOnClickListener(MainClickListener(this, 2))
        binding.rbRankAge20.setOnClickListener(AdClickListener(this, 1))
        binding.rbRankAge30.setOnClickListener(EpisodeClickListener(this, 1))
        binding.rbRankAge40.setOnClickListener(SearchEditClickListener(this, 1))
        binding.rbRankAge50.setOnClickListener(FilterTabClickListener(this, 2))

        return binding.root
    }

    override fun onDetach(): Unit{
        super.onDetach()
        bannerListener = null
    }

    override fun onResume() : Unit{
        super.onResume()
        // The tag is the name of the genreList entry whose genre_idx equals genreIdx, without a
        // leading "#", e.g. "#Action" becomes "Action". No match or an empty genreList skips the
        // search.
        if(rankingType == "T") {
            val tag = genreList?.firstOrNull { genre -> genre.genre_idx == genreIdx }?.genre?.removePrefix("#")
            AppLogger.debug("TAG :::"+tag+" :: FROM :: "+"TOP100")
            tag?.let {
                genreViewModelHolder.value.requestSearch(tag,"top100")
            }
        }
        // Runs on every resume, so returning to the fragment refreshes the list.
        viewModel.requestRankingList(rankingType, genreIdx, rankingAge)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?): Unit {
        super.onViewCreated(view, savedInstanceState)

        // Observers bound to viewLifecycleOwner are removed with the view, so a recreated view
        // gets no duplicate observers.
        genreViewModelHolder.value.failureLiveData.observe(viewLifecycleOwner) {
            ResultCallback(this,2).invoke(it)
        }

        viewModel.networkError.observe(viewLifecycleOwner) {
            LoadingVisibilityHandler(this,1).invoke(it)
        }

        viewModel.rankingGenre.observe(viewLifecycleOwner) {
            GenreResponseHandler(this,1).invoke(it)
        }

        viewModel.rankingFailure.observe(viewLifecycleOwner) {
            ForwardingCallback(this,0).invoke(it);
        }

        viewModel.top100Failure.observe(viewLifecycleOwner) {
            BooleanCallback(this,0).invoke(it);
        }

        // The tag list is what onResume looks the "T" tab's tag up in.
        viewModel.tagListLiveData.observe(viewLifecycleOwner) {
            // A null list clears genreList; otherwise a copy of the list is stored.
            genreList = it?.let(::ArrayList)
        }

        val onClick = ActivityActionHandler(this,1)
        // adapter is lateinit and set only here, so any use before onViewCreated throws.
        adapter = WebtoonAdapter(onClick)
        binding.recyclerView.let {
            it.layoutManager = GridLayoutManager(mContext, 3)
            it.overScrollMode = View.OVER_SCROLL_NEVER
            it.itemAnimator = DefaultItemAnimator()
            it.adapter = adapter
        }
    }

}
