/*
 * Lays out a row of quick menu items sized to the screen width and routes a tap on an item to the
 * main activity's move handling. setActivity must run before setQuickMenu, because item width
 * comes from menuWidth, which stays 0 until then.
 */
package com.solsaza.zzamtoon_n.view.main.home.layout

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.dispatch.SearchResultCallback
import app.di.ViewUtils
import app.main.MainActivity
import com.bumptech.glide.Glide
import com.solsaza.zzamtoon_n.R
import com.solsaza.zzamtoon_n.network.vo.Popup
import com.solsaza.zzamtoon_n.network.vo.ResQuickMenu

class QuickMenuLayout : LinearLayout {

    private var searchCallback: SearchResultCallback? = null
    private val context: Context
    private var menuWidth: Int = 0

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : super(context, attrs) {

        this.context = context
    }

    fun setActivity(activity: Activity) {
        val dm = activity.resources?.displayMetrics
        val screenWidth_CN = dm?.widthPixels ?: 0
        val screenHeight_CN = dm?.heightPixels ?: 0

        val pixel = ViewUtils.getPixelSize(activity, R.dimen.quick_menu_side_margin)
        // Screen width minus the side margin on both sides; for example, 1080 px with a 40 px
        // margin gives 1000.
        menuWidth = screenWidth_CN - (pixel * 2)
    }

    /**
     * One entry per quick menu item, sharing the row's width; a tap logs the item's code and moves as
     * a popup with the same target would, marked as coming from the quick menu.
     */
    fun setQuickMenu(menus: ArrayList<ResQuickMenu>?, callback: SearchResultCallback) {
        searchCallback = callback
        // Clears earlier items so repeated calls replace the row rather than append to it.
        removeAllViews()
        // A null list leaves the row empty, but the callback is still stored.
        val list = menus ?: return
        // Integer division: 1000 px over 3 items gives 333 each, dropping 1 px.
        val itemWidth = if (list.isEmpty()) 0 else menuWidth / list.size
        for (menu in list) {
            val item = LayoutInflater.from(context).inflate(R.layout.item_quick_menu, this, false)
            item.layoutParams = LayoutParams(itemWidth, LayoutParams.WRAP_CONTENT)
            item.findViewById<TextView>(R.id.quick_menu_name).text = menu.menu_name
            Glide.with(context).load(menu.icon_file).into(item.findViewById<ImageView>(R.id.quick_menu_icon))
            item.setOnClickListener { onQuickMenuClick(menu) }
            addView(item)
        }
    }

    private fun onQuickMenuClick(menu: ResQuickMenu) {
        // Does nothing unless the callback yields a Fragment attached to a MainActivity.
        val activity = (searchCallback?.get() as? Fragment)?.activity as? MainActivity ?: return
        if (!menu.log_code.isNullOrEmpty()) activity.getAnalytics().logAnalyticsEvent(null, menu.log_code!!)
        // ref_idx is parsed as an integer; a non-numeric value becomes null.
        activity.onMoveListener(Popup(move = menu.move, ref_idx = menu.ref_idx?.toIntOrNull(), sub_idx = menu.sub_idx, url = menu.url, from_quick_menu = "Y"))
    }
}
