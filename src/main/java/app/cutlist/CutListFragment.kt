/*
 * Shows cuts in a two-column grid and pages through them. onViewCreated subscribes to the view
 * model's list, error and loading streams and asks loadPage for page 1. Each list response then
 * reaches ResponseHandler, which appends to episodes and updates page and lastOpenDate.
 * ScrollListener reads those fields to request the next page at the end of the list. The
 * fragment's public fields are the state these three classes share, so onCreateView must set
 * binding and mContext before any response arrives.
 */
package app.cutlist

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.FunctionAdapter
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.GridLayoutManager
import app.account.ResultCallback
import app.account.ResultHandler
import app.binding.ChipListBinding
import app.cut.CutListViewModel
import app.cutlist.adapter.CutListAdapter
import app.home.HomeFragment
import app.webtoon.load.loadPage
import com.solsaza.zzamtoon_n.network.vo.ResCut

/** The cut-toon list's cut tab: pages of cuts, the next page loaded when the list reaches its end. */
class CutListFragment : HomeFragment() {
    lateinit var binding: ChipListBinding
    lateinit var mContext: Context
    val viewModel: CutListViewModel by viewModels()
    /**
     * Page number taken from the latest list response; ScrollListener loads more only while it is
     * greater than loadedPage.
     */
    var page = 0
    /**
     * Page last requested by the scroll listener; it stays 0 until the first scroll-triggered
     * load, and ResponseHandler reads it to tell the first page from later ones.
     */
    var loadedPage = 0
    var lastOpenDate = ""
    var listType = "cut"
    /**
     * Grows with every list response and is handed to the adapter itself, so appended cuts reach
     * the adapter without creating a new one.
     */
    val episodes = ArrayList<ResCut>()
    var adapter: CutListAdapter? = null

    fun getCutViewModel() = viewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mContext = requireContext()
        binding = ChipListBinding.inflate(inflater, container)
        binding.recyclerView.layoutManager = GridLayoutManager(mContext, 2)
        binding.recyclerView.addOnScrollListener(ScrollListener(this))
        return binding.coordinatorLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.cutListLiveData.value.observe(viewLifecycleOwner, FunctionObserver(ResponseHandler(this, 0)))
        viewModel.cutListErrorLiveData.value.observe(viewLifecycleOwner, FunctionObserver(ResultHandler(this, 1)))
        viewModel.loading.observe(viewLifecycleOwner, FunctionObserver(ResultCallback(this, 1)))
        loadPage(viewModel, 1, lastOpenDate, listType)
    }

    /**
     * Wraps a one-argument function as a LiveData observer; equality and hash follow the wrapped
     * function, so two wrappers around equal functions count as the same observer.
     */
    class FunctionObserver(val get: Function1<Any?, Unit>) : Observer<Any?>, FunctionAdapter {
        override fun equals(other: Any?): Boolean {
            if (other is Observer<*> && other is FunctionAdapter) {
                return get == other.getFunctionDelegate()
            }
            return false
        }

        override fun getFunctionDelegate(): Function<*> = get

        override fun hashCode(): Int {
            return get.hashCode()
        }

        override fun onChanged(`object`: Any?) {
            get.invoke(`object`)
        }
    }

    class FragmentProvider(val cutListFragment: CutListFragment) : Function0<Any?> {
        override fun invoke(): Any? {
            return cutListFragment
        }
    }

    class StoreOwnerProvider(val provider: FragmentProvider) : Function0<Any?> {
        override fun invoke(): Any? {
            return provider.invoke() as ViewModelStoreOwner
        }
    }

    /**
     * Reads the view model store only when invoked, resolving the lazy owner at that point.
     */
    class ViewModelStoreGetter(val owner: Lazy<ViewModelStoreOwner>) : Function0<Any?> {
        override fun invoke(): Any? {
            return owner.value.viewModelStore
        }
    }

    class CreationExtrasGetter(val owner: Lazy<ViewModelStoreOwner>) : Function0<Any?> {
        override fun invoke(): Any? {
            val any = owner.value

            val factory = any as? HasDefaultViewModelProviderFactory
            if (factory != null) {
                val extras = factory.defaultViewModelCreationExtras

                return extras
            }
            // Owner provides no default extras
            return CreationExtras.Empty
        }
    }
}
