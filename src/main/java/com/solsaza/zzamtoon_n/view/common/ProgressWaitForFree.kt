/*
 * Labelled progress bar: inflates a ProgressBar and a TextView, then applies ProgressWaitForFree
 * XML attributes to size and fill the label and to tint the bar's layers. The second init block
 * runs after the first, so the binding exists when the attributes are applied. The String overload
 * of setRemain shrinks the font for long text. The SpannableString overload only sets the text.
 * setProgressValue writes the bar value directly.
 */
package com.solsaza.zzamtoon_n.view.common

import views.ViewFinder
import app.di.ViewUtils
import app.binding.ProgressLabelBinding
import com.solsaza.zzamtoon_n.R

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.TypedArray
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.text.SpannableString
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

class ProgressWaitForFree @JvmOverloads constructor(
    private val context: Context,
    attrs: AttributeSet
) : RelativeLayout(context, attrs) {
    private val binding: ProgressLabelBinding

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.progress_wait_for_free, this, false)
        addView(view)
        // Each lookup throws with the resource name if the layout lacks that view.
        val progress = ViewFinder.findChildViewById(R.id.find_password_progress, view) as ProgressBar?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.find_password_progress))
        val label = ViewFinder.findChildViewById(R.id.progress_wait_label, view) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.progress_wait_label))
        binding = ProgressLabelBinding(progress, label)
    }

    fun setRemain(remain: String?) {
        // 11자리가 넘어가면 글씨 크기 작아지게 조절
        if(remain!= null && remain.length > 11){
            binding.label.textSize = 10f
        }
        this.binding.label.text = remain
    }

    fun setRemain(relativeTime: SpannableString?) {
        // The text size is left as it is, whatever the span content.
        this.binding.label.text = relativeTime
    }

    /**
     * Attributes are read by index: 5 is label width, 2 is label height, 6 is the match-parent
     * flag, 4 is text size, 3 is label text, and 0 and 1 are the start and end bar colours. Only
     * the label's existing layoutParams object is changed.
     */
    @SuppressLint("ResourceAsColor")
    private fun setTypedArray(typedArray: TypedArray){
        // root 가 아니라 label의 크기를 변경한다.
        if (typedArray.getString(5)!=null){
            // A non-null getString is used as the test that the attribute was set; the value is
            // then read as a pixel dimension.
            this.binding.label.layoutParams.width = typedArray.getDimensionPixelSize(5,0)
        }
        if(typedArray.getString(2)!=null){
            this.binding.label.layoutParams.height = typedArray.getDimensionPixelSize(2, 0)
        }
        // bool 값을 적용하면 크기가 parent에 맞춰지게 된다.
        if(typedArray.getBoolean(6, false)){
            // -1 is LayoutParams.MATCH_PARENT. This runs after index 5, so the flag wins over an
            // explicit width.
            this.binding.label.layoutParams.width = -1
        }
        // Only a positive size is applied, taken as raw pixels. For example, a dimension resolving
        // to 36px sets 36px text whatever the screen density.
        if(typedArray.getDimensionPixelSize(4, 0) > 0) {
            val dp = typedArray.getDimensionPixelSize(4, 12)
            // 픽셀 단위로 글씨 크기 적용
            this.binding.label.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                dp.toFloat()
            )
        }
        // 글씨 적용
        val label = typedArray.getString(3)
        // With no value at index 3 the label is set to null and shows nothing.
        this.binding.label.text = label
        // resource 파일에서 progress bar drawable 색 바꾸기
        val barStartColor = typedArray.getResourceId(0, 0)
        // drawable 의 layer 0, 1 을 사용한다.
        val drawableR: LayerDrawable = binding.progress.progressDrawable as LayerDrawable
        // The progress drawable must be a LayerDrawable with at least two layers, or the cast or
        // the layer lookup throws.
        val StartDraw: Drawable = drawableR.getDrawable(0)
        val EndDraw: Drawable = drawableR.getDrawable(1)
        // 뷰 유틸 사용하기위한 참조
        val viewUtils = ViewUtils
        // colorFilter 가 들어가게 된다.
        StartDraw.colorFilter = BlendModeColorFilter(viewUtils.getColor(context, barStartColor)!!, BlendMode.SRC_IN)
        // The start layer is tinted unconditionally. The end layer is tinted only when index 1
        // names a resource. SRC_IN keeps each layer's shape and replaces its colour.
        val barEndColor  = typedArray.getResourceId(1 , 0)
        if(barEndColor > 0){
            EndDraw.colorFilter = BlendModeColorFilter(
                viewUtils.getColor(
                    context,
                    barEndColor
                )!!, BlendMode.SRC_IN
            )
        }
        // Recycling ends use of the TypedArray obtained in the init block below.
        typedArray.recycle()
    }

    // progressBar 값 넣어주기
    fun setProgressValue(value: Int){
        // ProgressBar clamps the value to its own range.
        binding.progress.progress = value
    }

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ProgressWaitForFree)
        setTypedArray(typedArray)
    }
}
