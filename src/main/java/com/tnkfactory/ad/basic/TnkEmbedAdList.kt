/*
 * Horizontal strip of popular ads, built as a LinearLayout that acts as its own LifecycleOwner.
 * The constructor inflates the popular-list layout and wires a grid layout manager and a Groupie
 * adapter. As the view attaches and detaches, it moves a private LifecycleRegistry between RESUMED
 * and CREATED. It also observes the repository's dataChanged LiveData. Each update runs
 * getPopular, keeps at most five ads, sizes the grid to match, maps each ad to a layout-specific
 * item and hands the list to the adapter.
 */
package com.tnkfactory.ad.basic

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tnkfactory.ad.ResourceIds
import com.tnkfactory.ad.TnkAdConfig
import com.tnkfactory.ad.TnkContext
import com.tnkfactory.ad.off.TnkDirection
import com.tnkfactory.ad.off.data.AdListVo
import com.tnkfactory.ad.off.data.isInstallComplete
import com.tnkfactory.ad.off.data.isRemoved
import com.tnkfactory.ad.rwd.TnkCore
import com.tnkfactory.ad.style.ITnkOffAdItem
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder

class TnkEmbedAdList(private val context: TnkContext) : LinearLayout(context.activity), LifecycleOwner {
    private val registryLazy: Lazy<LifecycleRegistry> = lazy { LifecycleRegistry(this) }
    /**
     * Read during property initialization, so the registry exists before the init block sets its
     * states.
     */
    private val lifecycleRegistry: LifecycleRegistry = registryLazy.value
    val adapter = GroupAdapter<GroupieViewHolder>()
    var root: ViewGroup
    var recyclerview: RecyclerView

    init {
        root = LayoutInflater.from(context.activity)
            .inflate(ResourceIds.layout.com_tnk_offerwall_ad_popular_list, this, false) as ViewGroup
        addView(root)

        recyclerview = root.findViewById(ResourceIds.id.com_tnk_off_rv_popular_list)
        // 위젯 Lifecycle 관련 Hack
        lifecycleRegistry.currentState = Lifecycle.State.INITIALIZED
        // A view still inside its constructor is not attached to a window yet, so this usually
        // installs a one-shot listener that raises the state to RESUMED on first attach.
        if (this.isAttachedToWindow) {
            lifecycleRegistry.currentState = Lifecycle.State.RESUMED
        } else {
            addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(p0: View) {
                    this@TnkEmbedAdList.removeOnAttachStateChangeListener(this)
                    lifecycleRegistry.currentState = Lifecycle.State.RESUMED
                }
                override fun onViewDetachedFromWindow(p0: View) {}
            })
        }
        // If the view is already attached, it drops to CREATED on its first detach; otherwise it
        // moves to CREATED now. LiveData observers stay inactive below STARTED, so updates wait
        // for attach.
        if (this.isAttachedToWindow) {
            addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(p0: View) {}
                override fun onViewDetachedFromWindow(p0: View) {
                    this@TnkEmbedAdList.removeOnAttachStateChangeListener(this)
                    lifecycleRegistry.currentState = Lifecycle.State.CREATED
                }
            })
        } else {
            lifecycleRegistry.currentState = Lifecycle.State.CREATED
        }

        // With HORIZONTAL orientation the span count is the number of rows; updateItem replaces
        // this manager with one sized to the items.
        recyclerview.layoutManager = GridLayoutManager(context.activity, 1, GridLayoutManager.HORIZONTAL, false)
        recyclerview.adapter = adapter

        updateItem()
        // The observer is registered with this view's lifecycle, so updates pause while it is not
        // RESUMED; it is removed on detach and registered again on attach.
        TnkCore.offRepository.dataChanged.observe(this) { updateItem() }
        // This listener stays for the view's lifetime. Removing all of this owner's observers
        // before observing again leaves only one dataChanged observer after repeated attaches.
        addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(p0: View) {
                lifecycleRegistry.currentState = Lifecycle.State.RESUMED
                TnkCore.offRepository.dataChanged.removeObservers(this@TnkEmbedAdList)
                TnkCore.offRepository.dataChanged.observe(this@TnkEmbedAdList) { updateItem() }
            }
            override fun onViewDetachedFromWindow(p0: View) {
                lifecycleRegistry.currentState = Lifecycle.State.CREATED
                TnkCore.offRepository.dataChanged.removeObservers(this@TnkEmbedAdList)
            }
        })
    }

    fun getBasicAdItem(adItem: AdListVo): ITnkOffAdItem {
        // ad type 4 uses layout 10, every other type the basic layout 0
        val viewId = if (adItem.adType == 4) {
            10
        } else {
            0
        }
        // The config maps the layout id to an item class, which newInstance builds around the ad.
        val viewInfo = TnkAdConfig.getLayoutInfo(viewId)
        val vo = ITnkOffAdItem.newInstance(context, viewInfo.viewClass, adItem)
        return vo
    }

    /**
     * Returns the registry driven by the attach listeners, which is what lets this view be passed
     * as the owner to LiveData.observe.
     */
    override fun getLifecycle(): Lifecycle {
        return lifecycleRegistry
    }

    /**
     * Removed ads and ads with appId 0 are skipped. The comparator puts install-complete ads
     * first, and because sortedWith is stable, repository order holds within each group.
     */
    fun getPopular(): List<AdListVo> {
        return TnkCore.offRepository.adList.asSequence()
            .filter { !it.isRemoved() }
            .filter { it.appId != 0L }
            .sortedWith(
                object : Comparator<AdListVo> {
                    override fun compare(o1: AdListVo, o2: AdListVo):Int =
                        compareValues(o2.isInstallComplete(context.activity),o1.isInstallComplete(context.activity))
                }
            )
            .toList()
    }

    fun updateItem() {
        // Any exception during the update is swallowed, and the adapter keeps the items it already
        // had.
        try {
            var adList = getPopular()
            // Example: 8 eligible ads give a five-span grid and the first five ads; 3 ads give a
            // three-span grid with all three.
            if (adList.size > 5) {
                recyclerview.layoutManager = GridLayoutManager(context.activity, 5, GridLayoutManager.HORIZONTAL, false)
                adList = adList.subList(0, 5)
            } else {
                recyclerview.layoutManager =
                    GridLayoutManager(context.activity, adList.size, GridLayoutManager.HORIZONTAL, false)
            }
            val itemList = adList.map { getBasicAdItem(it) }
            if (itemList.isNotEmpty()) {
                // Only the last item's direction is set here; earlier items keep the direction
                // they were built with.
                itemList.last().direction = TnkDirection.BOTTOM
            }
            adapter.update(itemList)
        } catch (e: Exception) {
        }
    }
}
