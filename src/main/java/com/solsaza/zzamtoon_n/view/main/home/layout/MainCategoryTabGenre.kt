/*
 * Builds a genre tab view from the main_category_tab_genre layout, keeping the root container and
 * title text in a WebtoonResultCallback whose target is cast back to TextView for every update.
 * The constructor stores the context, inflates and checks the title view, installs a click handler
 * and applies the GenreCategoryTab attributes. Selection switches the title between bold and
 * normal and recolours it from resources.
 */
package com.solsaza.zzamtoon_n.view.main.home.layout

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.solsaza.zzamtoon_n.R
import app.di.ViewUtils
import app.dispatch.WebtoonResultCallback
import listener.GenreTabViewClickListener
import views.ViewFinder

class MainCategoryTabGenre : RelativeLayout {

    private val binding: WebtoonResultCallback
    internal var clickListener: GenreCategoryTabLayout.GenreTabListener? = null
    lateinit var mContext: Context

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet
    ) : super(context, attrs) {

        // Assigned before setSelected(false) below, which reads colours through this context.
        mContext = context

        val inflater = LayoutInflater.from(context)
        val layout = inflater.inflate(R.layout.main_category_tab_genre, this, false)
        addView(layout)

        val container = layout as ConstraintLayout
        // A missing title view aborts construction with its resource name in the message.
        val tabText = ViewFinder.findChildViewById(R.id.layout_genre_tab_txt, layout) as TextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + layout.resources.getResourceName(R.id.layout_genre_tab_txt)
            )
        binding = WebtoonResultCallback(container, tabText)

        container.setOnClickListener(
            GenreTabViewClickListener(
                this,
                0
            )
        )

        isClickable = true

        // Runs after binding and mContext are set, giving the unselected typeface and colour from
        // the start.
        setSelected(false)

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.GenreCategoryTab)
        setTypedArray(typedArray)
    }

    fun setText(textString: String?) {
        (binding.target as TextView).text = textString
    }

    fun setText(textRes: Int) {
        (binding.target as TextView).setText(textRes)
    }

    /**
     * Index 6 of the GenreCategoryTab styleable supplies the title and index 5 the integer tag;
     * the array is recycled, so it is read only once.
     */
    private fun setTypedArray(typedArray: TypedArray) {
        (binding.target as TextView).text = typedArray.getString(6)

        val tag = typedArray.getInt(5, 0)
        setCustomTag(tag)

        typedArray.recycle()
    }

    fun getText(): String = (binding.target as TextView).text.toString()

    fun setCustomTag(tag: Int) {
        setTag(tag)
    }

    override fun setSelected(selected: Boolean) {
        (binding.target as TextView).isSelected = selected
        if (selected) {
            (binding.target as TextView).typeface = Typeface.DEFAULT_BOLD
            // 선택 시 글자색
            val color = ViewUtils.getColor(mContext, R.color.genre_tab_text_selected)
            // If no colour is returned, the text colour is left as it was.
            color?.let {
                (binding.target as TextView).setTextColor(it.toInt())
            }
        } else {
            (binding.target as TextView).typeface = Typeface.DEFAULT
            // 비선택 시 글자색
            val color = ViewUtils.getColor(mContext, R.color.genre_tab_text)
            color?.let {
                (binding.target as TextView).setTextColor(it.toInt())
            }
        }
    }

    fun setClickListener(clickListener: GenreCategoryTabLayout.GenreTabListener?) {
        this.clickListener = clickListener
    }
}
