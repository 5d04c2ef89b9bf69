/*
 * A ViewPager whose page swiping can be switched off. When enabled is false, onInterceptTouchEvent
 * and onTouchEvent return false without running the ViewPager logic, which leaves touches to child
 * views. The constructor turns swiping on, and setScrollEnable toggles it.
 */
package com.solsaza.zzamtoon_n.view.main.myLib

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.viewpager.widget.ViewPager
import app.di.AppLogger

class CustomViewPager : ViewPager, View.OnTouchListener {

    private var enabled : Boolean = false

    constructor (context : Context, attrs : AttributeSet?): super(context, attrs){
        enabled = true
    }


    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return if (enabled) {
            super.onInterceptTouchEvent(ev)
        } else {
            false
        }
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return if (enabled) {
            super.onTouchEvent(ev)
        } else {
            false
        }
    }

    fun setScrollEnable(enable: Boolean) {
        AppLogger.d("# setScrollEnable :: $enable")
        this.enabled = enable
    }

    /**
     * Always returns false, so the touch is never consumed here.
     */
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        return false
    }

}
