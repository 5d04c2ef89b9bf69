/*
 * Image view that draws a light gray border by filling its background with a fixed color and
 * insetting the image two pixels on every side.
 */
package com.solsaza.zzamtoon_n.view.common

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.solsaza.zzamtoon_n.R
import app.di.ViewUtils

class ImageViewBorder : AppCompatImageView {
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setBackgroundColor(ViewUtils.getColor(context, R.color.gray_e6e6e6)!!)
        setPadding(2, 2, 2, 2)
    }
}
