package app.genre

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import app.adapter.ComicAdapter
import app.adapter.ComicClickListener
import app.adapter.ComicListAdapter
import app.adapter.FlatComicAdapter
import app.banner.BannerViewModel
import app.binding.ChipListBinding
import app.event.CutClickCallback
import app.event.FlatClickCallback
import app.banner.TopBannerListener
import app.observer.ListChangeCallback
import app.preview.PreviewClickCallback
import app.viewmodel.MainViewModel
import com.solsaza.zzamtoon_n.R
import com.solsaza.zzamtoon_n.network.vo.ResWebtoon
import ui.tag.TagChip

class ComicListFragment : Fragment(){
    val mainViewModel: MainViewModel by viewModels()
    companion object {
        var spanCount = 3
    }
    private val bannerViewModel : BannerViewModel by viewModels()
    var comics : ArrayList<ResWebtoon>? = null
    lateinit var mContext: Context

    // Genre Tabs ===================================================
    val genreTabs = ArrayList<TagChip>()

    var selectedGenreIdx = ""

    lateinit var binding: ChipListBinding
    var type = ""
    var isComics = false

    var listAdapter : ComicListAdapter? = null
    var flatAdapter : FlatComicAdapter? = null
    var isLoaded = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.mContext = context

        if(context is TopBannerListener){
            bannerListener = context
        }else{
            // Fails fast at attach because banner callbacks need the host activity to implement
            // TopBannerListener.
            throw RuntimeException("$context must implement IMainTopBannerInteractionListener")
        }
    }
    var bannerListener : TopBannerListener? = null


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ChipListBinding.inflate(inflater, container)

        if(arguments != null){
            // toString() turns a missing "extra_type" into the text "null", so type then matches
            // neither "E" nor any other key and falls to the list adapter.
            type = requireArguments().getString("extra_type").toString()
            isComics = requireArguments().getBoolean("extra_is_comics", false)
        }

        if (type == "E") {
            flatAdapter = FlatComicAdapter(FlatClickCallback(this, 1))
        } else {
            listAdapter = ComicListAdapter(HomeEventHandler(this, 0), type)
        }

        binding.run {
            recyclerView.apply {
                // Type "E" uses one column, or two when flat foldable mode is on with vertical
                // fold orientation; every other type uses three. The value is written to the
                // shared companion field, so the last fragment created sets it for all.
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

        // Marks that onCreateView already loaded data, so the onResume that follows skips a second
        // fetch; onResume then clears the flag, so later resumes fetch again.
        isLoaded = true
        // Reuses comics held from an earlier view when non-empty; otherwise fetches for the
        // selected genre, where an empty index means no genre filter.
        comics?.takeIf { it.isNotEmpty() }
            ?.run{
                refreshList()
            } ?: mainViewModel.fetchComics(type, when {
                selectedGenreIdx.isNotEmpty() -> selectedGenreIdx
                else -> ""
            })
        return binding.coordinatorLayout
    }

    override fun onDetach() {
        super.onDetach()

        // Drops the activity reference so the detached fragment does not hold it.
        bannerListener = null
    }


    fun refreshList(){
       comics?.run{
            if(isNotEmpty()){
                showRecyclerView()

                // The comics flag replaces the adapter set in onCreateView with a fresh
                // ComicAdapter on each refresh.
                if(isComics) {
                    binding.recyclerView.adapter = ComicAdapter(mContext, this, object:
                        ComicClickListener {})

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
            // Skips the fetch when onCreateView has just loaded, avoiding a duplicate request on
            // first display.
            if(!isLoaded)
                mainViewModel.fetchComics(type, when {
                    selectedGenreIdx.isNotEmpty() -> selectedGenreIdx
                    else -> ""
                })

            isLoaded = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are bound to the view lifecycle, so they detach when the view is destroyed and
        // are added again for each new view.
        bannerViewModel.comicList().observe(viewLifecycleOwner, ListChangeCallback(this, 1))
        mainViewModel.previewEvent.value.observe(viewLifecycleOwner, PreviewClickCallback(this, 2))
        mainViewModel.cutEvent.value.observe(viewLifecycleOwner, CutClickCallback(this, 1))
        mainViewModel.purchaseEvent.value.observe(viewLifecycleOwner, PurchaseEventHandler(this, 0))
        mainViewModel.popupEvent.value.observe(viewLifecycleOwner, PopupEventHandler(this, 0))

    }
}
