/*
 * Builds a category tab view from the main_category_tab layout, binds its title, count text and
 * icon views, and configures them from the CategoryTab styleable attributes given in XML. The
 * constructor inflates and validates the child views first, then installs a click handler, sets
 * the unselected state and finally applies the attributes, so every later setter can rely on the
 * binding existing. Callers afterwards change the title, count, background, new-icon visibility
 * and tag through the public setters, while selection only toggles the title's selected state and
 * bold typeface.
 */
package com.solsaza.zzamtoon_n.view.main.home.layout

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Typeface
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.MainCategoryTabBinding
import com.solsaza.zzamtoon_n.R
import com.solsaza.zzamtoon_n.external.main.CategoryTabLayout
import app.di.AppPreferences
import app.ui.listener.TabClickListener
import views.ViewFinder

/**
 * 카테고리 탭 클래스
 *
 */
class MainCategoryTab : RelativeLayout {

    /**
     * Kept for callers; setClickListener writes this same field.
     */
    var categoryTabListener: CategoryTabLayout.TabListener? = null
    private val binding: MainCategoryTabBinding

    lateinit var appPref: AppPreferences

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet
    ) : super(context, attrs) {
        appPref = AppPreferences(context)

        val inflater = LayoutInflater.from(context)
        // Inflated without attaching so the root can be added explicitly and also kept as the
        // container reference.
        val layout = inflater.inflate(R.layout.main_category_tab, this, false)
        addView(layout)

        // 필수 뷰가 없으면 리소스 이름과 함께 예외
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + layout.resources.getResourceName(id))

        // Each required child is looked up in the inflated root, and a missing one aborts
        // construction with the resource name in the message.
        val imgNew = ViewFinder.findChildViewById(R.id.img_new, layout) as ImageView?
            ?: throw missingView(R.id.img_new)
        val imgFirst = ViewFinder.findChildViewById(R.id.img_first, layout) as ImageView?
            ?: throw missingView(R.id.img_first)
        val imgSecond = ViewFinder.findChildViewById(R.id.img_second, layout) as ImageView?
            ?: throw missingView(R.id.img_second)
        // Only checked for presence; the result is not kept.
        ViewFinder.findChildViewById(R.id.layout_tab, layout) as ImageView?
            ?: throw missingView(R.id.layout_tab)
        val container = layout as ConstraintLayout
        val tabText = ViewFinder.findChildViewById(R.id.tab_text, layout) as TextView?
            ?: throw missingView(R.id.tab_text)
        val tabCount = ViewFinder.findChildViewById(R.id.tab_count, layout) as TextView?
            ?: throw missingView(R.id.tab_count)

        binding = MainCategoryTabBinding(
            imgNew,
            imgFirst,
            imgSecond,
            container,
            tabText,
            tabCount
        )

        binding.container.setOnClickListener(
            TabClickListener(
                this,
                0
            )
        )

        isClickable = true
        // Goes through the overridden setSelected, so the title starts non-bold.
        isSelected = false

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CategoryTab)
        setTypedArray(typedArray)
    }

    fun setText(textRes: Int) {
        binding.title.setText(textRes)
    }

    fun setText(textString: String?) {
        binding.title.text = textString
    }

    /**
     * Reads attributes by index in the CategoryTab styleable: 8 the title, 7 the tag, 2 the count
     * visibility, 1 the count value, and 3, 4 and 6 the icon visibility; missing ones fall back to
     * null, 0 or hidden.
     */
    private fun setTypedArray(typedArray: TypedArray) {
        binding.title.text = typedArray.getString(8)

        val tag = typedArray.getInt(7, 0)
        setCustomTag(tag)

        val isBadge = typedArray.getBoolean(2, false)
        binding.countText.visibility = if (isBadge) View.VISIBLE else View.GONE

        val badgeText = typedArray.getInt(1, 0)
        binding.countText.text = badgeText.toString()

        val isFirst = typedArray.getBoolean(3, false)
        binding.firstIcon.visibility = if (isFirst) View.VISIBLE else View.GONE

        val isSecond = typedArray.getBoolean(4, false)
        binding.secondIcon.visibility = if (isSecond) View.VISIBLE else View.GONE

        val isNew = typedArray.getBoolean(6, false)
        binding.newIcon.visibility = if (isNew) View.VISIBLE else View.GONE

        // Recycled here, so the array must not be used again after this call.
        typedArray.recycle()
    }

    val text: String get() = binding.title.text.toString()

    fun setBg(bgRes: Int) {
        binding.container.setBackgroundResource(bgRes)
    }

    fun setCnt(cnt: String?) {
        // Null or empty shows "0"; for example setCnt("") displays 0 and setCnt("12") displays 12.
        binding.countText.text = if (TextUtils.isEmpty(cnt)) "0" else cnt
    }

    fun setCustomTag(tag: Int) {
        setTag(tag)
    }

    fun setNewImage(flag: Boolean) {
        binding.newIcon.visibility = if (flag) View.VISIBLE else View.GONE
    } 

    override fun setSelected(selected: Boolean) {
        binding.title.isSelected = selected
        if (selected) {
            binding.title.typeface = Typeface.DEFAULT_BOLD
        } else {
            binding.title.typeface = Typeface.DEFAULT
        }
    }

    fun setClickListener(clickListener: CategoryTabLayout.TabListener?) {
        this.categoryTabListener = clickListener
    }

    fun setTabText(str: String?) {
        binding.title.text = str
    }
}
