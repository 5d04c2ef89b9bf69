/*
 * Shows news ads from the offerwall repository in a horizontal list, and the view is its own
 * LifecycleOwner so coroutines and LiveData observers end with the view rather than the activity.
 * The constructor inflates the layout, connects the RecyclerView to the adapter, and moves the
 * lifecycle registry between created and resumed as the view attaches and detaches. If the
 * repository's news list is empty, it starts a load on the IO dispatcher and observes dataChanged
 * until the host activity is destroyed. Otherwise it passes the cached list to addItems. popular
 * filters and sorts the same list, and getBasicAdItem builds item views from the configured news
 * style.
 */
package com.tnkfactory.ad.basic

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tnkfactory.ad.R
import com.tnkfactory.ad.TnkAdConfig
import com.tnkfactory.ad.TnkContext
import com.tnkfactory.ad.callbacks.EmbedListRefresher
import com.tnkfactory.ad.callbacks.PopularItemsSupplier
import com.tnkfactory.ad.callbacks.AdListRefresher
import com.tnkfactory.ad.callbacks.ClaimableVoFilter
import com.tnkfactory.ad.callbacks.InstalledVoFilter
import com.tnkfactory.ad.callbacks.EmbedListViewModelFactory
import com.tnkfactory.ad.callbacks.EmbedRefreshObserverAdapter
import com.tnkfactory.ad.callbacks.LoadNewsAdCoroutine
import com.tnkfactory.ad.off.data.AdListVo
import com.tnkfactory.ad.off.data.isInstallComplete
import com.tnkfactory.ad.rwd.TnkCore
import com.tnkfactory.ad.rwd.data.layout.TnkLayoutType
import com.tnkfactory.ad.style.ITnkOffAdItem
import com.xwray.groupie.g_2
import java.util.Comparator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TnkEmbedNewList : LinearLayout, LifecycleOwner {
    private val context: TnkContext

    override val lifecycle: Lifecycle

    private val lifecycleRegistryLazy: Lazy<LifecycleRegistry>

    private val lifecycleRegistry: LifecycleRegistry
        get() = lifecycleRegistryLazy.value

    private val activity: FragmentActivity

    lateinit var root: ViewGroup

    lateinit var recyclerview: RecyclerView

    val adapter = g_2()

    /**
     * The supplier runs on the first read of adList, and every later read returns that same value.
     */
    private val adListLazy = lazy(PopularItemsSupplier(this))

    val adList: List<AdListVo>
        get() = adListLazy.value

    constructor(tnkContext: TnkContext) : super(tnkContext.activity) {
        this.context = tnkContext
        // This must be assigned before lifecycle, because reading lifecycleRegistry forces this
        // lazy while the constructor is still running.
        lifecycleRegistryLazy = lazy(EmbedListViewModelFactory(this))
        lifecycle = lifecycleRegistry
        activity = tnkContext.activity
        // The layout is inflated with attachToRoot false and then added explicitly by addView.
        root = LayoutInflater.from(activity)
            .inflate(R.layout.com_tnk_offerwall_ad_popular_list, this, false) as ViewGroup

        addView(root)
        recyclerview = root.findViewById(R.id.com_tnk_off_rv_popular_list)
        // This is a starting state only; the branches below move it to RESUMED or CREATED.
        lifecycleRegistry.currentState = Lifecycle.State.INITIALIZED

        // The view's lifecycle is resumed while attached to a window and falls back to created once detached
        if (isAttachedToWindow) {
            lifecycleRegistry.currentState = Lifecycle.State.RESUMED
        } else {
            addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    lifecycleRegistry.currentState = Lifecycle.State.RESUMED
                }

                override fun onViewDetachedFromWindow(v: View) {
                    lifecycleRegistry.currentState = Lifecycle.State.CREATED
                }
            })
        }

        // If the view is already attached, a one-shot listener removes itself on the first detach
        // and sets CREATED. If it is not attached, the state becomes CREATED at once, so a
        // detached view ends construction in CREATED and reaches RESUMED on attach.
        if (isAttachedToWindow) {
            addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {}

                override fun onViewDetachedFromWindow(v: View) {
                    removeOnAttachStateChangeListener(this)
                    lifecycleRegistry.currentState = Lifecycle.State.CREATED
                }
            })
        } else {
            lifecycleRegistry.currentState = Lifecycle.State.CREATED
        }

        recyclerview.layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        recyclerview.adapter = adapter

        val core = TnkCore
        // Loading runs only when the cache is empty; cached news is shown right away without
        // observing dataChanged.
        if (core.offRepository.newsList.isEmpty()) {
            lifecycleScope.launch(Dispatchers.IO, block = LoadNewsAdCoroutine(this, null))
            core.offRepository.dataChanged
                .observe(this, EmbedRefreshObserverAdapter(EmbedListRefresher(this)))
            activity.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY) {
                    // The shown code never moves this view's registry to DESTROYED, so dataChanged
                    // observers bound to it are removed here when the activity is destroyed.
                    core.offRepository.dataChanged.removeObservers(this@TnkEmbedNewList)
                }
            })
        } else {
            addItems(core.offRepository.newsList)
        }
    }

    val mContext: FragmentActivity
        get() = activity

    fun addItems(arrListVo: ArrayList<AdListVo>) {
        // The refresh runs on the main dispatcher inside this view's lifecycleScope.
        lifecycleScope.launch(Dispatchers.Main, block = AdListRefresher(arrListVo, this, null))
    }

    val popular: List<AdListVo>
        get() {
            // This keeps the items ClaimableVoFilter accepts and drops the ones InstalledVoFilter
            // accepts.
            val sequence =
                TnkCore.offRepository.newsList.asSequence()
                    .filter(ClaimableVoFilter(this))
                    .filterNot(InstalledVoFilter(this))

            // Arguments are swapped, so items whose isInstallComplete is true sort first; the sort
            // is stable. For example, A(false), B(true), C(false) becomes B, A, C.
            return sequence.sortedWith(
                Comparator<AdListVo> { o1, o2 ->
                    compareValues(o2.isInstallComplete(this@TnkEmbedNewList.mContext),
                        o1.isInstallComplete(this@TnkEmbedNewList.mContext)
                    )
                }
            ).toList()
        }

    /**
     * This only delegates to the superclass.
     */
    public override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
    }

    fun getBasicAdItem(adItem: AdListVo) : ITnkOffAdItem {
        // The style class is looked up from TnkAdConfig on every call for the AD_LIST_NEWS layout
        // type.
        val styleCls = TnkAdConfig.getLayoutInfo(TnkLayoutType.AD_LIST_NEWS).viewClass
        return ITnkOffAdItem.newInstance(context, styleCls, adItem)
    }
}
