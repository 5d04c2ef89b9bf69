/*
 * An image view that keeps the drawable's aspect ratio when measuring. When the width is bounded,
 * the height follows it. Otherwise the width follows the height, and the padding of the
 * RelativeLayout two levels up is taken off the height. A styled boolean chooses between a gray
 * framed background and a transparent one. setImage loads a URL through Glide into the view, which
 * then triggers measuring against the new drawable.
 */
package com.solsaza.zzamtoon_n.view.common


import android.content.Context
import android.content.res.TypedArray
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatImageView



import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

import com.solsaza.zzamtoon_n.R

import app.di.ViewUtils

open class ScaleImageView(
    context: Context, attrs: AttributeSet?, defStyle: Int
) :
    AppCompatImageView(context, attrs, 0) {
    /**
     * Set on each measure pass from the width mode. It chooses whether the height follows the
     * width or the width follows the height.
     */
    private var matchParentWidth = true
    private lateinit var mContext: Context

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    init {
        mContext = context
        // Initial scale type. onMeasure switches it to FIT_CENTER once width-driven sizing
        // succeeds.
        scaleType = ScaleType.CENTER_INSIDE
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ScaleImageView, 0, 0)
        setTypedArray(typedArray)
    }

    interface ImageChangeListener {}

    private fun setTypedArray(typedArray: TypedArray) {
        // Reads the first attribute of the ScaleImageView styleable, defaulting to true. True
        // gives a gray background with 2 px padding on each side, which shows as a frame around
        // the image. False leaves a transparent background with no added padding.
        if (typedArray.getBoolean(0, true)) {
            val stroke_color = ViewUtils.getColor(context, R.color.color_dedede_900)
            setBackgroundColor(stroke_color!!)
            setPadding(2, 2, 2, 2)
        } else {
            setBackgroundColor(Color.TRANSPARENT)
        }
    }

    fun getImageChangeListener(): ImageChangeListener? {
        return null
    }

    fun setImage(imgUrl: String?) {
        val options = RequestOptions.placeholderOf(-999)
        // Glide loads the URL into this view with DiskCacheStrategy.ALL, so both the source data
        // and the transformed result are cached on disk.
        val builder: RequestBuilder<Drawable> = Glide.with(mContext).load(imgUrl)
        builder.diskCacheStrategy(DiskCacheStrategy.ALL).apply(options).into(this)
    }

    override fun setImageBitmap(bm: Bitmap) {
        super.setImageBitmap(bm)
    }

    fun setImageChangeListener(listener: ImageChangeListener?) {}

    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)
    }

    public final override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {

        // 부모뷰 기준으로 Width, Height 결정
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        var widthSize = MeasureSpec.getSize(widthMeasureSpec)
        var heightSize = MeasureSpec.getSize(heightMeasureSpec)

        // 부모뷰에서 해당 뷰의 최대 사이즈가 결정되므로 wrap_content로 설정할 수 없음
        // match_parent, specified_width 중# 하나에 해당
        val isWidthSpecified =
            widthMode == MeasureSpec.EXACTLY || widthMode == MeasureSpec.AT_MOST
        // Only when both modes are UNSPECIFIED does measuring fail with the exception below.
        if (isWidthSpecified || heightMode == MeasureSpec.EXACTLY || heightMode == MeasureSpec.AT_MOST) {
            matchParentWidth = isWidthSpecified
            if (drawable != null) {
                val drawable = drawable
                // A drawable with no intrinsic width falls through to the default measuring below.
                if (drawable.intrinsicWidth != 0) {
                    if (matchParentWidth) {
                        // Integer math. A 1000 px width with an 800 × 600 drawable gives 750. If
                        // the height limit is 500, the width shrinks to 500 × 800 / 600 = 666 and
                        // the height becomes 500, keeping the ratio.
                        var scaledHeight = widthSize * drawable.intrinsicHeight / drawable.intrinsicWidth
                        if (heightSize > 0 && scaledHeight > heightSize) {
                            widthSize =
                                heightSize * drawable.intrinsicWidth / drawable.intrinsicHeight
                            scaledHeight = heightSize
                        }
                        heightSize = scaledHeight
                        scaleType = ScaleType.FIT_CENTER
                        setMeasuredDimension(widthSize, heightSize)
                    } else { // 부모뷰기준 Height가 비율에 따라 결정되어 있으므로, Width를 해당 비율 대입하여 결정한다.
                        var paddingHeight = 0
                        if (parent != null) {
                            if (parent.parent != null) {
                                // The grandparent is cast to RelativeLayout, so this branch
                                // expects that layout two levels up. Its top plus bottom padding
                                // is removed from the reported height.
                                paddingHeight = (parent.parent as RelativeLayout).paddingTop + (parent.parent as RelativeLayout).paddingBottom
                            }
                        }
                        // Example: a height of 900 with a 600 × 1200 drawable gives a width of
                        // 450.
                        widthSize = heightSize * drawable.intrinsicWidth / drawable.intrinsicHeight

                        // The width is derived from the full height, while only the reported
                        // height has the padding removed.
                        setMeasuredDimension(widthSize, heightSize - paddingHeight)
                    }
                    return
                }
            }
            // if no drawable, its intrinsic size is 0.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        } else {
            // Thrown when both width and height are UNSPECIFIED, since no bound exists to scale
            // the drawable against.
            throw IllegalStateException("width or height needs to be set to match_parent or a specific dimension")
        }
    }
}
