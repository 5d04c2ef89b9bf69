/*
 * Navigation row on top of NavBase that inflates an icon, a "new" badge, a title and a count. Its
 * title and icon are filled from the NavItem XML attributes. The two init blocks run in source
 * order: the first builds the binding, and the second reads attributes into it. The count stays
 * hidden until setUpCnt gets a non-empty value other than "0".
 */
package com.solsaza.zzamtoon_n.view.common

import views.ViewFinder
import app.ui.listeners.FilterSelectClickListener
import app.binding.NavItemBinding
import com.solsaza.zzamtoon_n.R

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

/**
 * The TypedArray from obtainStyledAttributes is recycled inside setTypedArray, not where it is
 * obtained.
 */
@SuppressLint("Recycle")
class NavItem @JvmOverloads constructor(context: Context, attrs: AttributeSet?) : NavBase(context, attrs) {
    private val binding: NavItemBinding

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.nav_item, this, false)
        val layout = view as RelativeLayout
        val icon = ViewFinder.findChildViewById(R.id.nav_item_icon, view) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.nav_item_icon))
        val newBadge = ViewFinder.findChildViewById(R.id.nav_item_new, view) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.nav_item_new))
        val title = ViewFinder.findChildViewById(R.id.nav_item_title, view) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.nav_item_title))
        val count = ViewFinder.findChildViewById(R.id.nav_item_count, view) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.nav_item_count))
        // The inflated root is passed both as the root and as the click area.
        binding = NavItemBinding(layout, layout, icon, newBadge, title, count)

        addView(layout)

        // 갯수 표시는 처음에 숨긴다
        binding.count.visibility = INVISIBLE

        // The inflated child gets its own FilterSelectClickListener, separate from the
        // FilterTabClickListener that NavBase sets on this outer view. A touch consumed by the
        // child does not reach the outer listener.
        binding.clickArea.setOnClickListener(FilterSelectClickListener(this, 1))
    }

    val title: String get() = binding.title.text.toString()

    // 숫자를 텍스트로 설정
    fun setUpCnt(count: String) {
        // Example: "" or "0" hides the count, while "00" or "12" shows it. INVISIBLE keeps the
        // count's space in the layout.
        if(count.isNullOrEmpty() || count.equals("0")){
            this.binding.count.visibility = INVISIBLE
        }else{
            this.binding.count.visibility = VISIBLE
            this.binding.count.text = count
        }
    }

    fun setupNew(isShowing: Boolean) {
        // GONE removes the badge's space, unlike the count, which only turns INVISIBLE.
        binding.newBadge.visibility = if(isShowing) VISIBLE else GONE
    }

    private fun setTypedArray(typedArray: TypedArray){
        // Index 1 holds the title text and index 0 the icon drawable, in the order of
        // R.styleable.NavItem.
        val iconRID = typedArray.getString(1)
        this.binding.title.text = iconRID
        val iconImg = typedArray.getDrawable(0)
        this.binding.icon.setImageDrawable(iconImg)
        // After this call the TypedArray passed in must not be used again.
        typedArray.recycle()
    }

    init {
        // attrs may be null here, in which case only theme defaults are read.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.NavItem)
        setTypedArray(typedArray)
    }
}
