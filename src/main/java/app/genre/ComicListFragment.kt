/*
 * Shows a grid of webtoon titles loaded through FinishRecyclerViewModel, with a row of genre chips
 * built from the first response. onCreateView reads the arguments, picks an adapter by type, then
 * either redraws cached comics or requests data. onViewCreated observes the view model, stores
 * each response in comics and calls refreshList. onResume requests again only when onCreateView
 * did not just run, and GenreClickListener changes selectedGenreIdx and requests again.
 */
package app.genre

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import app.binding.ChipListBinding
import app.banner.TopBannerListener
import app.viewmodel.FinishRecyclerViewModel
import app.webtoon.WebtoonCardAdapter
import app.webtoon.WebtoonListAdapter
import app.webtoon.adapter.WebtoonAdapter2
import com.solsaza.zzamtoon_n.R
import com.solsaza.zzamtoon_n.network.vo.ResWebtoon
import ui.tag.TagChip

class ComicListFragment : app.home.HomeFragment(){
    val mainViewModel: FinishRecyclerViewModel by viewModels()
    companion object {
        // Shared by every instance; onCreateView assigns it before building each grid, so it holds
        // the count of the view created most recently.
        var spanCount = 3
    }
    var comics : ArrayList<ResWebtoon>? = null
    lateinit var mContext: Context

    // Genre Tabs ===================================================
    val genreTabs = ArrayList<TagChip>()

    /**
     * An empty value means no genre filter; GenreClickListener sets it and chips are checked by
     * comparing their genre_idx to it.
     */
    var selectedGenreIdx = ""

    lateinit var binding: ChipListBinding
    var type = ""
    var isComics = false

    var listAdapter : WebtoonCardAdapter? = null
    var flatAdapter : WebtoonAdapter2? = null
    /**
     * Set true by onCreateView so the onResume that follows skips a second request; onResume then
     * resets it, so later resumes fetch again.
     */
    var isLoaded = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.mContext = context

        // Attaching to a host that does not implement TopBannerListener fails at once.
        if(context is TopBannerListener){
            bannerListener = context
        }else{
            throw RuntimeException("$context must implement IMainTopBannerInteractionListener")
        }
    }
    var bannerListener : TopBannerListener? = null


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ChipListBinding.inflate(inflater, container)

        if(arguments != null){
            // toString() on a missing string gives "null", which never equals "E", so such a
            // fragment gets the card adapter.
            type = requireArguments().getString("extra_type").toString()
            isComics = requireArguments().getBoolean("extra_is_comics", false)
        }

        // Only one adapter is created; the other stays null, so refreshList's safe calls on it do
        // nothing.
        if (type == "E") {
            flatAdapter = WebtoonAdapter2(HomeEventHandler(this, 0))
        } else {
            listAdapter = WebtoonCardAdapter(HomeEventHandler(this, 0), type)
        }

        binding.run {
            recyclerView.apply {
                // Type "E" gets 1 column, or 2 when the saved screen prefs report foldable flat
                // mode in a vertical fold; every other type gets 3.
                spanCount = when {
                    type == "E" -> {
                        val prefs =
                            mContext.getSharedPreferences(mContext.getString(R.string.screen_pref), Context.MODE_PRIVATE)
                        val isFoldablePortrait =
                            prefs.getBoolean("is_foldable_flat_mode", false) &&
                                    prefs.getString("fold_orientation", "") == "VERTICAL"
                        if (isFoldablePortrait) 2 else 1
                    }
                    else -> 3
                }

                layoutManager = GridLayoutManager(mContext, spanCount)
                overScrollMode = View.OVER_SCROLL_NEVER
                itemAnimator = DefaultItemAnimator()
            }

            binding.recyclerView.adapter = if (type == "E") flatAdapter else listAdapter
        }

        isLoaded = true
        // Comics kept from an earlier view are redrawn without a request; a null or empty list
        // triggers a fetch for the current genre.
        comics?.takeIf { it.isNotEmpty() }
            ?.run{
                refreshList()
            } ?: mainViewModel.requestFinish(type, when {
                selectedGenreIdx.isNotEmpty() -> selectedGenreIdx
                else -> ""
            })
        // The coordinator layout is returned as the fragment's view.
        return binding.coordinatorLayout
    }

    override fun onDetach() {
        super.onDetach()

        bannerListener = null
    }


    /**
     * A null or empty list shows the empty title text; with isComics a new WebtoonListAdapter
     * replaces the adapter on each call, otherwise the list goes to the adapter matching type.
     */
    fun refreshList(){
       comics?.run{
            if(isNotEmpty()){
                showRecyclerView()

                if(isComics) {
                    binding.recyclerView.adapter = WebtoonListAdapter(mContext, this, object:
                        Listener() {})

                }else {
                    if (type == "E") {
                        flatAdapter?.run {
                            submitList(comics, DelayedActionRunnable(this@ComicListFragment, 0))
                        }
                    } else {
                        listAdapter?.run {
                            submitList(comics, ScrollToTopRunnable(this@ComicListFragment))
                        }
                    }
                }

            }else{
                showEmptyView()
            }
        } ?: showEmptyView()
    }

    fun showEmptyView(){
        binding.titleText.visibility = View.VISIBLE
        binding.recyclerView.visibility = View.GONE
    }

    fun showRecyclerView(){
        binding.titleText.visibility = View.GONE
        binding.recyclerView.visibility = View.VISIBLE
    }

    override fun onResume() {
        super.onResume()
            if(!isLoaded)
                mainViewModel.requestFinish(type, when {
                    selectedGenreIdx.isNotEmpty() -> selectedGenreIdx
                    else -> ""
                })

            isLoaded = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Chips from a destroyed view are dropped so the first response for this view rebuilds
        // them in the new chip group.
        genreTabs.clear()
        mainViewModel.finishLiveData.value.observe(viewLifecycleOwner) { res ->
            comics = res.data
            // The genre chips are built from the first response for each view; a chip click fetches that genre.
            if (genreTabs.isEmpty()) res.genre_array?.forEach { genre ->
                val chip = TagChip(mContext, genre, "genre")
                chip.setGenreListener(GenreClickListener(this))
                // Restores the chip of the genre chosen before the view was recreated.
                chip.isChecked = genre.genre_idx == selectedGenreIdx
                genreTabs.add(chip)
                binding.chipGroup.addView(chip)
            }
            refreshList()
        }
        // Empty, error and network error results go to separate handlers and do not change comics.
        mainViewModel.finishEmptyLiveData.value.observe(viewLifecycleOwner, PurchaseEventHandler(this, 0)::invoke)
        mainViewModel.finishErrorLiveData.value.observe(viewLifecycleOwner, PopupEventHandler(this, 0)::invoke)
        mainViewModel.finishNetworkErrorLiveData.value.observe(viewLifecycleOwner, PopupEventHandler(this, 0)::invoke)

    }

    /** The click listener of the comics list; its rows open from [outer]. */
    open inner class Listener {
        val outer get() = this@ComicListFragment
    }
}
