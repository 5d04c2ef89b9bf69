/*
 * Shows the weekly webtoon list in a three-column grid. When the view is created, it ties error,
 * list and network-error observers from the view model to the view lifecycle. It then requests the
 * weekly list with "N". refresh sends that same request again, and the observers that are already
 * attached receive the result.
 */
package app.webtoon.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.account.ApiResponseHandler
import app.account.DialogResultHandler
import app.binding.LinearBannerListBinding
import app.cutlist.EpisodeListFragment.FunctionObserver
import app.genre.UiEventHandler
import app.home.HomeFragment
import app.view.PagesObserver
import app.viewmodel.MainViewModel2
import app.webtoon.ui.WebtoonListAdapter

class WebtoonListFragment : HomeFragment() {

    private val viewModel: MainViewModel2 by viewModels()

    lateinit var binding: LinearBannerListBinding
    lateinit var adapter: WebtoonListAdapter

    /**
     * true shows the title text and hides the grid; false shows the grid and hides the title.
     */
    fun setListVisible(show: Boolean) {
        if (show) {
            binding.titleText.visibility = View.VISIBLE
            binding.recyclerView.visibility = View.GONE
        } else {
            binding.titleText.visibility = View.GONE
            binding.recyclerView.visibility = View.VISIBLE
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = LinearBannerListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observers bound to viewLifecycleOwner stop when the view is destroyed and are registered
        // again for each new view.
        viewModel.errorState.value.observe(
            viewLifecycleOwner,
            FunctionObserver(DialogResultHandler(this, 1))
        )

        viewModel.requestWeeklyWebtoon("N")
        viewModel.weeklyWebtoons.value.observe(
            viewLifecycleOwner,
            FunctionObserver(ApiResponseHandler(this, 2))
        )
        viewModel.networkErrorState.value.observe(
            viewLifecycleOwner,
            FunctionObserver(PagesObserver(this, 2))
        )

        adapter = WebtoonListAdapter(
            UiEventHandler(this, 1)
        )
        val binding = binding
        binding.recyclerView.apply {
            layoutManager = GridLayoutManager(context, 3)
            overScrollMode = RecyclerView.OVER_SCROLL_NEVER
            itemAnimator = DefaultItemAnimator()
            // Qualified with the fragment because inside apply, a bare adapter would refer to the
            // RecyclerView's own property.
            adapter = this@WebtoonListFragment.adapter
            visibility = View.VISIBLE
        }
    }

    override fun refresh() {
        super.refresh()
        // Uses the same "N" argument as onViewCreated.
        viewModel.requestWeeklyWebtoon("N")
    }
}
