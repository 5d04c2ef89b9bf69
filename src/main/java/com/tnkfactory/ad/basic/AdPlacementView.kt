/*
 * Hosts an offer-wall placement as a LinearLayout that is its own LifecycleOwner, so its
 * lifecycleScope can run the loading and click coroutines. loadAdList records the placement ID and
 * starts LoadAdListCoroutine on the IO dispatcher. showAdList then turns adList into item views,
 * builds the PlacementViewLayout that layoutConfig chooses for that placement, and hands it the
 * items. update later drops items whose ad reports removed and refreshes that same layout. Clicks
 * flow from tnkContext's event handler into ItemClickNotifyTask on the main thread, while
 * getAdListJson and getPubInfoJson expose the current ads and publisher settings as JSON strings.
 */
package com.tnkfactory.ad.basic

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.Keep
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.lifecycleScope
import com.tnkfactory.ad.PlacementEventListener
import com.tnkfactory.ad.TnkAdConfig
import com.tnkfactory.ad.TnkAdLayoutConfig
import com.tnkfactory.ad.TnkContext
import com.tnkfactory.ad.TnkError
import com.tnkfactory.ad.TnkPlacementAdItem
import com.tnkfactory.ad.callbacks.AdPlacementLifecycleFactory
import com.tnkfactory.ad.callbacks.ContextFactory
import com.tnkfactory.ad.callbacks.ItemClickNotifyTask
import com.tnkfactory.ad.callbacks.LoadAdListCoroutine
import com.tnkfactory.ad.off.AdEventHandler
import com.tnkfactory.ad.off.AdEventListener
import com.tnkfactory.ad.off.data.AdListVo
import com.tnkfactory.ad.off.data.PlacementPubInfo
import com.tnkfactory.ad.off.data.getCampaignName
import com.tnkfactory.ad.off.data.getDcRate
import com.tnkfactory.ad.off.data.isRemoved
import com.tnkfactory.ad.style.ITnkOffAdItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

@Keep
@SuppressLint("ViewConstructor")
class AdPlacementView(val activity: Activity) : LinearLayout(activity), LifecycleOwner {
    /**
     * Built lazily by AdPlacementLifecycleFactory from this view, but the lifecycle property below
     * reads it during construction, so the registry already exists when init runs.
     */
    private val lifecycleRegistry: LifecycleRegistry by lazy(AdPlacementLifecycleFactory(this))
    override val lifecycle: Lifecycle = lifecycleRegistry
    var placementId: String? = null
    var pubInfo: PlacementPubInfo? = null
    /**
     * The setter pushes the value into a layout that is already shown; initView also copies it, so
     * the value reaches the layout whether it is set before or after showAdList.
     */
    var spanCount = 1
        set(value) {
            field = value
            placementViewLayout?.spanCount = value
        }

    var pageRowCount = 0
        set(value) {
            field = value
            placementViewLayout?.pageRowCount = value
        }

    /**
     * Raw ad data; onItemClick looks items up here and getPlacementAdList maps them from here.
     */
    val adList = ArrayList<AdListVo>()
    /**
     * Item views built by showAdList, which appends to this list; update removes entries whose ad
     * reports removed.
     */
    val adListViewItem = ArrayList<ITnkOffAdItem>()
    /**
     * Assigned at the end of a successful showAdList and null until then, so the spanCount,
     * pageRowCount and update calls on it do nothing before that.
     */
    var placementViewLayout: PlacementViewLayout? = null

    var placementEventListener: PlacementEventListener? = null
    val tnkContext: TnkContext by lazy(ContextFactory(this))

    var layoutConfig: TnkAdLayoutConfig = TnkAdConfig.layoutConfig

    /**
     * A view is normally not attached while it is being constructed, so the usual path sets
     * CREATED now and moves to RESUMED on the first attach, after which the one-shot listener
     * removes itself. The other branches cover construction while already attached: they go to
     * RESUMED at once and back to CREATED on the next detach.
     */
    init {
        lifecycleRegistry.currentState = Lifecycle.State.INITIALIZED
        if (isAttachedToWindow) {
            lifecycleRegistry.currentState = Lifecycle.State.RESUMED
        } else {
            addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    removeOnAttachStateChangeListener(this)
                    lifecycleRegistry.currentState = Lifecycle.State.RESUMED
                }

                override fun onViewDetachedFromWindow(v: View) {
                }
            })
        }
        if (!isAttachedToWindow) {
            lifecycleRegistry.currentState = Lifecycle.State.CREATED
        } else {
            addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                }

                override fun onViewDetachedFromWindow(v: View) {
                    removeOnAttachStateChangeListener(this)
                    lifecycleRegistry.currentState = Lifecycle.State.CREATED
                }
            })
        }

        // Each click reported by the event handler launches ItemClickNotifyTask on the main thread
        // within this view's lifecycleScope.
        tnkContext.eventHandler.setOnAdEventListener(object : AdEventHandler.OnAdEventListener {
            override fun onClick(adid: String, appName: String) {
                lifecycleScope.launch(Dispatchers.Main, block = ItemClickNotifyTask(this@AdPlacementView, adid, appName))
            }
        })

    }

    // noti 콜백 호출하는 부분
    fun onItemClick(appId: Long, onResult: (Boolean, String?) -> Unit) {
        // Only the first ad with a matching appId is used, and onResult is never called when none
        // matches. The reload flag from onComplete is not passed on.
        adList.find { it.appId == appId }?.let { item ->
            tnkContext.eventHandler.onItemSelected(item, object : AdEventListener {
                override fun onComplete(adItem: AdListVo, reload: Boolean) {
                    onResult(true, "success")
                }

                override fun onError(result: TnkError) {
                    onResult(false, result.message)
                }
            })
        }
    }

    /**
     * Copies the display fields one to one, except the discount rate and the campaign name, which
     * are derived through getDcRate and getCampaignName.
     */
    private fun toTnkPlacementAdItem(vo: AdListVo): TnkPlacementAdItem {
        return TnkPlacementAdItem(
            vo.appId,
            vo.title,
            vo.imgUrl,
            vo.iconUrl,
            vo.pointAmount,
            vo.org_pnt_amt,
            vo.pointUnit,
            vo.prd_price,
            vo.org_price,
            getDcRate(vo),
            vo.multiYn,
            vo.campaignType,
            getCampaignName(vo),
            vo.like_yn,
            vo.actn_desc
        )
    }

    //광고 리스트를 Json 으로 변환
    fun getAdListJson(): String {
        // Any failure while building falls to the catch, which returns an empty JSON array string
        // instead of throwing.
        return try {
            val jsonArray = JSONArray()
            val feedList = getPlacementAdList()
            for (item in feedList) {
                val jsonObj = JSONObject().apply {
                    put("app_id", item.app_id)
                    put("app_nm", item.app_nm)
                    put("img_url", item.img_url)
                    put("icon_url", item.icon_url)
                    put("pnt_amt", item.pnt_amt)
                    put("org_amt", item.org_amt)
                    put("pnt_unit", item.pnt_unit)
                    put("prd_price", item.prd_price)
                    put("org_prd_price", item.org_prd_price)
                    put("sale_dc_rate", item.sale_dc_rate)
                    put("multi_yn", item.multi_yn)
                    put("cmpn_type", item.cmpn_type)
                    put("cmpn_type_name", item.cmpn_type_name)
                    put("actn_desc", item.actn_desc)
                    put("like_yn", item.like_yn)
                }
                jsonArray.put(jsonObj)
            }
            jsonArray.toString()
        } catch (e: Exception) {
            e.printStackTrace()
            JSONArray().toString()
        }
    }

    //광고 리스트 아이템 뷰
    fun getBasicAdItem(adItem: AdListVo): ITnkOffAdItem {
        try {
            // Uses the layout registered for the current placementId, and otherwise the first
            // non-null entry of the map. firstNotNullOf throws on an empty or all-null map, and
            // the catch then falls back to TnkAdListItemNormal.
            val viewClass = layoutConfig.placementAdConfig.placementLayout[placementId]
                ?: layoutConfig.placementAdConfig.placementLayout.firstNotNullOf { it.value }
            return ITnkOffAdItem.newInstance(tnkContext, viewClass.viewClass, adItem)
        } catch (ex: Exception) {
            ex.printStackTrace()
            return ITnkOffAdItem.newInstance(tnkContext, TnkAdListItemNormal::class, adItem)
        }
    }

    fun getPlacementAdList(): ArrayList<TnkPlacementAdItem> {
        return ArrayList(adList.map { toTnkPlacementAdItem(it) })
    }

    fun getPlacementPubInfo(): PlacementPubInfo? {
        return pubInfo
    }

    //퍼블리셔 설정값을 Json 으로 변환
    @Throws(JSONException::class)
    fun getPubInfoJson(): String? {
        // Returns null when no publisher info is set; JSONObject.put may throw JSONException,
        // which is declared here rather than caught.
        val ad_info = JSONObject()
        val pubInfo = getPlacementPubInfo()
        if (pubInfo != null) {
            ad_info.put("ad_type", pubInfo.ad_type)
            ad_info.put("title", pubInfo.title)
            ad_info.put("more_lbl", pubInfo.more_lbl)
            ad_info.put("cust_data", pubInfo.cust_data)
            ad_info.put("ctype_surl", pubInfo.ctype_surl)
            ad_info.put("pnt_unit", pubInfo.pnt_unit)
            ad_info.put("plcmt_id", pubInfo.plcmt_id)
            return ad_info.toString()
        }
        return null
    }

    // placement ID에 따라 뷰레이아웃을 초기화 한다.
    fun initView(placementId: String): PlacementViewLayout {
        // The configured viewLayout class must have a public constructor that takes an Activity
        // and must be a PlacementViewLayout. A missing constructor, a failed cast or an empty
        // layout map each fall back to PlacementFeedViewLayout.
        try {
            val viewClass = layoutConfig.placementAdConfig.placementLayout[placementId]
                ?: layoutConfig.placementAdConfig.placementLayout.firstNotNullOf { it.value }
            val adViewClass = viewClass.viewLayout.java
            val viewLayoutInstance = adViewClass.getConstructor(Activity::class.java).newInstance(activity) as PlacementViewLayout
            // Settings are copied by hand because the spanCount and pageRowCount setters only
            // reach placementViewLayout, and that field is not assigned at this point.
            viewLayoutInstance.pubInfo = pubInfo
            viewLayoutInstance.placementEventListener = placementEventListener
            viewLayoutInstance.spanCount = spanCount
            viewLayoutInstance.pageRowCount = pageRowCount
            return viewLayoutInstance
        } catch (ex: Exception) {
            ex.printStackTrace()
            val viewLayoutInstance = PlacementFeedViewLayout(activity)
            viewLayoutInstance.pubInfo = pubInfo
            viewLayoutInstance.placementEventListener = placementEventListener
            viewLayoutInstance.spanCount = spanCount
            viewLayoutInstance.pageRowCount = pageRowCount
            return viewLayoutInstance
        }
    }

    // 광고 리스트를 가져온다.
    fun loadAdList(placementId: String) {
        // The ID is stored before the launch so that showAdList, which reads placementId with !!,
        // finds it.
        this.placementId = placementId
        lifecycleScope.launch(Dispatchers.IO, block = LoadAdListCoroutine(this@AdPlacementView, placementId))
    }

    // 광고 리스트를 화면에 보여준다.
    fun showAdList(): Int {
        try {
            val view = adList.map { getBasicAdItem(it) }
            adListViewItem.addAll(view)
            // If placementId is still null the !! throws, and the catch turns that into a hidden
            // view and a return of 0.
            val placementViewLayout = initView(placementId!!)
            // The layout is initialised with this view and filled with the items before it is
            // stored in the field, so the field is assigned only after both calls succeed.
            with(placementViewLayout) {
                initView(this@AdPlacementView)
                update(adListViewItem)
                this@AdPlacementView.placementViewLayout = this
            }
            // Hides the view when no items were built; the method returns the item count either
            // way.
            if (adListViewItem.size < 1) {
                visibility = GONE
            } else {
                visibility = View.VISIBLE
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            visibility = GONE
            return 0
        }
        return adListViewItem.size
    }

    // 최신 광고 리스트로 업데이트 한다.
    fun update(): Int {
        // Example: with five items of which two report removed, three remain, the layout is
        // refreshed with them and 3 is returned. If all are removed, the view is hidden and 0 is
        // returned without touching the layout.
        adListViewItem.removeAll(adListViewItem.filter { it.adItem.isRemoved() })
        if (adListViewItem.size > 0) {
            placementViewLayout?.update(adListViewItem)
            visibility = View.VISIBLE
            return adListViewItem.size
        }
        visibility = GONE
        return 0
    }

}
