/*
 * Draws a circular progress ring: a full white track with a colored arc on top, both starting at
 * 12 o'clock and running clockwise. setActValue must be called before setValue, because setValue
 * divides by the per-degree value, which is zero until then.
 */
package com.solsaza.zzamtoon_n.view.coin

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.util.Log
import android.view.View

class CircleView : View {
    private val startAngle = -90f
    private var valuePerDegree = 0f
    private var sweepAngle = 0f
    private val strokeInset = 20
    private val basePaint: Paint
    private val progressPaint: Paint
    private val cPaint: Paint
    private var arcBounds: RectF? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        basePaint = Paint()
        progressPaint = Paint()
        cPaint = Paint()
        basePaint.isAntiAlias = true
        basePaint.style = Paint.Style.STROKE
        basePaint.strokeWidth = strokeInset.toFloat()
        basePaint.color = Color.WHITE
        progressPaint.isAntiAlias = true
        progressPaint.style = Paint.Style.STROKE
        progressPaint.strokeWidth = strokeInset.toFloat()
        cPaint.isAntiAlias = true
    }

    override fun onDraw(canvas: Canvas) {
        if (null == arcBounds) {
            // The bounds are inset by the stroke width and cached from the size at the first draw.
            arcBounds = RectF(strokeInset.toFloat(), strokeInset.toFloat(), (width - strokeInset).toFloat(),
                (height - strokeInset).toFloat())
        }

        // draw arc
        canvas.drawArc(arcBounds!!, startAngle, 360.0f, false, basePaint)

        // draw child arc
        canvas.drawArc(arcBounds!!, startAngle, sweepAngle, false, progressPaint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        Log.d("CircleView", "onMeasure ")
        // Passing the width spec for both dimensions makes the measured height follow the width.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }

    fun setValue(value: Float) {
        // For example, setActValue(1000f) gives about 2.78 per degree, and setValue(250f) then
        // sweeps 90 degrees, a quarter ring.
        sweepAngle = value / valuePerDegree
        invalidate()
    }

    fun setActColor(color: Int) {
        progressPaint.color = color
    }

    fun setActValue(maxValue: Float) {
        valuePerDegree = maxValue / 360
    }
}
