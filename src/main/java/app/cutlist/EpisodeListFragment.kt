/*
 * Shows a paged two-column grid of cuts of one cut type, and restarts it from page 1 when a kind
 * button is tapped. onCreateView builds the grid and attaches a PagingScrollListener, which calls
 * loadNextPage at the bottom of the list once page has moved past pageIndex. onViewCreated
 * subscribes four view-model streams through FunctionObserver, each wrapping a handler built with
 * kind 0, then requests page 1. handleClick clears the items, adapter and pageIndex before
 * requesting the tapped type.
 */
package app.cutlist

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.binding.ChipListBinding
import app.cut.CutListViewModel
import app.cutlist.adapter.CutListAdapter
import app.home.HomeFragment
import app.webtoon.load.loadPage
import com.solsaza.zzamtoon_n.network.vo.ResCut
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.FunctionAdapter

/**
 * EpisodeListFragment
 *
 * 에피소드 목록을 보여주는 화면.
 */
class EpisodeListFragment : HomeFragment() {
    /**
     * Set in onCreateView and force-unwrapped afterwards, so it must not be read before the view
     * exists.
     */
    var binding: ChipListBinding? = null
    lateinit var mContext: Context
    val viewModel: CutListViewModel by viewModels()
    var page = 0
    /**
     * Last page passed to loadNextPage; the scroll listener requests only when page exceeds it,
     * e.g. page 3 with pageIndex 2 sets this to 3 and loads page 3, and a further bottom scroll
     * while page is still 3 loads nothing.
     */
    var pageIndex = 0
    var lastOpenDate = ""
    var cutType = "character"
    var cutItems: ArrayList<ResCut>? = ArrayList()
    var cutAdapter: CutListAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mContext = requireContext()
        binding = ChipListBinding.inflate(inflater, container)
        binding!!.recyclerView.layoutManager = GridLayoutManager(mContext, 2)
        binding!!.recyclerView.addOnScrollListener(PagingScrollListener(this))
        return binding!!.coordinatorLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.cutListLiveData.value.observe(viewLifecycleOwner, FunctionObserver(WallFragment(this, 0)))
        // With kind 0, MainFeedHandler shows the error text in a message dialog, while
        // EpisodePurchaseHandler and WebtoonClickHandler show a fixed error string only when their
        // value is true.
        viewModel.cutListErrorLiveData.value.observe(viewLifecycleOwner, FunctionObserver(MainFeedHandler(this, 0)))
        viewModel.requestDoneLiveData.value.observe(viewLifecycleOwner, FunctionObserver(EpisodePurchaseHandler(this, 0)))
        viewModel.loading.observe(viewLifecycleOwner, FunctionObserver(WebtoonClickHandler(this, 0)))
        // Always starts at page 1; pageIndex stays 0 until the scroll listener advances it.
        loadPage(viewModel, 1, lastOpenDate, cutType)
    }

    /** Requests the page the last response named. */
    fun loadNextPage() = loadPage(viewModel, pageIndex, lastOpenDate, cutType)

    /** A kind button (its tag names the cut type) starts the list again from the first page. */
    fun handleClick(v: View) {
        cutType = v.tag as String
        cutItems!!.clear()
        cutAdapter = null
        // Resetting to 0 makes the scroll listener's page > pageIndex test start over for the new
        // type.
        pageIndex = 0
        loadPage(viewModel, 1, lastOpenDate, cutType)
    }


    // 함수를 LiveData Observer로 감싸는 어댑터
    class FunctionObserver(
        val function: (Any?) -> Any?,
    ) : Observer<Any?>, FunctionAdapter {

        /**
         * Observers are equal when they wrap equal functions, and hashCode uses the same function
         * so equal observers hash alike.
         */
        override fun equals(other: Any?): Boolean {
            if (other is Observer<*> && other is FunctionAdapter) {
                return function == other.getFunctionDelegate()
            }
            return false
        }

        override fun getFunctionDelegate(): Function<*> = function

        override fun hashCode(): Int = function.hashCode()

        override fun onChanged(value: Any?) {
            function(value)
        }
    }

    // ViewModel 소유자로 이 화면 자신을 돌려줌
    class OwnerProvider(val host: EpisodeListFragment) : () -> Any? {
        override fun invoke(): Any? = host
    }

    class ViewModelOwnerProvider(val owner: OwnerProvider) : () -> Any? {
        override fun invoke(): Any? = owner.invoke() as ViewModelStoreOwner
    }

    class ViewModelStoreProvider(val storeOwner: Lazy<Any>) : () -> Any? {
        override fun invoke(): Any? = (storeOwner.value as ViewModelStoreOwner).viewModelStore
    }

    class CreationExtrasProvider(val storeOwner: Lazy<Any>) : () -> Any? {
        override fun invoke(): Any? {
            val v = storeOwner.value as ViewModelStoreOwner
            // Falls back to CreationExtras.Empty when the owner offers no default factory extras.
            return if (v is HasDefaultViewModelProviderFactory) v.defaultViewModelCreationExtras
            else CreationExtras.Empty
        }
    }
}
