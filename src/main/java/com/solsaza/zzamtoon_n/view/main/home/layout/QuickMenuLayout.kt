package com.solsaza.zzamtoon_n.view.main.home.layout

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import app.dispatch.SearchResultCallback
import app.di.ViewUtils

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

    /**
     * Needs the activity's display metrics; without them the screen width counts as 0 and
     * menuWidth goes negative.
     */
    fun setActivity(activity: Activity) {
        val dm = activity.resources?.displayMetrics
        val screenWidth_CN = dm?.widthPixels ?: 0
        val screenHeight_CN = dm?.heightPixels ?: 0

        val pixel = ViewUtils.getPixelSize(activity, 2131166041)
        // The width left after taking the dimension off both sides, for example 1080 − 2 × 40 =
        // 1000.
        menuWidth = screenWidth_CN - (pixel * 2)
    }
}
