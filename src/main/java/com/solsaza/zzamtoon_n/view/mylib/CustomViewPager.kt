/*
 * A ViewPager whose swiping can be switched off: when scrollEnabled is false, both intercept and
 * touch handling return false before the superclass sees the event, so no drag starts and the page
 * stays put.
 */
package com.solsaza.zzamtoon_n.view.mylib

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import androidx.viewpager.widget.ViewPager

import app.di.AppLogger

class CustomViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs), View.OnTouchListener {

    var scrollEnabled: Boolean = true

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        return this.scrollEnabled && super.onInterceptTouchEvent(event)
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean  {
        return false
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return  this.scrollEnabled && super.onTouchEvent(event)
    }

    /**
     * Logs each change; otherwise it has the same effect as assigning scrollEnabled directly.
     */
    fun setScrollEnable(enable : Boolean)
    {
        AppLogger.log("# setScrollEnable :: $enable")
        this.scrollEnabled = enable
    }
}
