/*
 * Shows one genre's titles in a vertical list, switching between the list and an empty-text view
 * through showList and showEmptyView. onCreateView builds the list and its adapter. onViewCreated
 * then subscribes to two view-model streams and passes the view model the genre and filter
 * currently held by WaitForFreeActivity. setRange asks for another list, and bindMenu and bindUser
 * pass response parts on to loginUser.
 */
package fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.account.FragmentSwitcher
import app.account.LoginOrGenreCallback
import app.account.UiResultHandler
import app.viewmodel.WaitForFreeRecyclerViewModel
import app.webtoon.ui.WebtoonListAdapter
import com.solsaza.zzamtoon_n.R
import com.solsaza.zzamtoon_n.network.vo.Menu
import com.solsaza.zzamtoon_n.network.vo.User
import com.solsaza.zzamtoon_n.view.main.waitForFree.WaitForFreeActivity

/** One genre page of the wait-for-free screen: the titles of the genre and filter chosen on the activity. */
class GenreFragment : HiltFragment() {
    /**
     * Set in onAttach, so it is valid before onCreateView uses it for the layout manager.
     */
    lateinit var mContext: Context
    val isLoading = MutableLiveData(false)
    var genreAdapter: WebtoonListAdapter? = null
    /** The response's menu and user go through [bindMenu] and [bindUser]. */
    val header get() = this

    /**
     * Scoped to this fragment by viewModels(), so each genre page keeps its own list state.
     */
    private val viewModel: WaitForFreeRecyclerViewModel by viewModels()
    lateinit var recyclerView: RecyclerView
    private lateinit var emptyView: View

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_genre, container, false)
        recyclerView = view.findViewById(R.id.recyclerView)
        emptyView = view.findViewById(R.id.empty_text)
        // The adapter's result handler is given this fragment with kind 1.
        genreAdapter = WebtoonListAdapter(UiResultHandler(this, 1))
        recyclerView.layoutManager = LinearLayoutManager(mContext)
        recyclerView.adapter = genreAdapter
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both observers are tied to viewLifecycleOwner, so they stop when the view is destroyed
        // and are registered again when it is recreated.
        viewModel.waitForFreeListLiveData.observe(viewLifecycleOwner, LoginOrGenreCallback(this, 1)::invoke)
        viewModel.genreFilterLiveData.observe(viewLifecycleOwner, FragmentSwitcher(this, 1)::invoke)
        // The page is created for the tab just selected, so the activity's genre and filter are this page's.
        val activity = requireActivity() as WaitForFreeActivity
        // A lastGenreCode that is not a number falls back to genre 0; for example, "12" gives 12.
        viewModel.setType(activity.lastGenreCode.toIntOrNull() ?: 0, activity.pageIndex)
    }

    /**
     * Returns this fragment itself, which exposes setRange.
     */
    fun rangeSelector() = this

    /**
     * Passes the genre and filter straight to the view model's list request.
     */
    fun setRange(genre: Int, filter: Int) = viewModel.requestWaitForFreeList(genre, filter)

    /**
     * After this call or showEmptyView, exactly one of the list and the empty text is visible.
     */
    fun showList() {
        recyclerView.visibility = View.VISIBLE
        emptyView.visibility = View.GONE
    }

    fun showEmptyView() {
        recyclerView.visibility = View.GONE
        emptyView.visibility = View.VISIBLE
    }

    fun bindMenu(menu: Menu?) = loginUser.setCommonMenu(menu)

    fun bindUser(user: User?) = loginUser.setUserInfo(user)

}
