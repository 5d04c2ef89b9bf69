/*
 * Draws a row of line-segment page indicators under a horizontal RecyclerView. The item offsets
 * reserve a bottom strip, and onDrawOver paints one inactive segment per adapter item, centered in
 * that strip. It then paints the first visible item's segment in the active color. While
 * scrolling, the highlight slides into the next segment by the interpolated scroll fraction.
 */
package app.ui.listener

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class DotIndicatorDecoration : RecyclerView.ItemDecoration() {

    // Constants
    private val inactiveColor = -0x1e1e1f
    private val activeColor = -0x8d8d8e

    /**
     * The dp sizes are converted to pixels with the system density; at density 2 the strip is 32
     * px, each segment 48 px and each gap 8 px.
     */
    private val bottomOffset = (DENSITY * 16).toInt()
    private val dotWidth = DENSITY * 24
    private val dotSpacing = DENSITY * 4

    private val interpolator = AccelerateDecelerateInterpolator()
    private val paint = Paint().apply {
        strokeWidth = DENSITY * 1
        style = Paint.Style.STROKE
        isAntiAlias = true
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        outRect.bottom = bottomOffset
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)

        // An adapter must be attached, or the !! throws while drawing.
        val adapter = parent.adapter!!
        val dotCount = adapter.itemCount
        val totalDotWidth = dotWidth * dotCount
        val stepDotWidth = dotSpacing * Math.max(0, dotCount - 1)

        val dotsWidth = totalDotWidth + stepDotWidth

        // This centers the row: 3 items at density 1 span 3*24 + 2*4 = 80 px, so in a 400 px
        // parent the first segment starts at x = 160.
        val horizontalStart = (parent.width - dotsWidth) / 2f
        var horizontalPosition = horizontalStart

        val verticalPosition = parent.height - bottomOffset / 2f
        val stepDotWidthWithSpace = dotWidth + dotSpacing

        paint.color = inactiveColor
        for (i in 0 until dotCount) {
            c.drawLine(
                horizontalPosition,
                verticalPosition,
                horizontalPosition + dotWidth,
                verticalPosition,
                paint,
            )
            horizontalPosition += stepDotWidthWithSpace
        }

        val layoutManager = parent.layoutManager as LinearLayoutManager
        // A LinearLayoutManager is required, and the first visible item decides which segment is
        // active; nothing is highlighted when no item is visible.
        val activePosition = layoutManager.findFirstVisibleItemPosition()

        if (activePosition == RecyclerView.NO_POSITION) {
            return
        }

        val activeChild = layoutManager.findViewByPosition(activePosition)!!
        val left = activeChild.left

        val width = activeChild.width
        // Progress is the share of the active child's width scrolled past the left edge: left -50
        // with width 200 gives 0.25.
        val progress = (left * -1f) / width

        val animationProgress = interpolator.getInterpolation(progress)

        val activeLeft = horizontalStart + stepDotWidthWithSpace * activePosition

        paint.color = activeColor
        if (animationProgress == 0f) {
            c.drawLine(
                activeLeft,
                verticalPosition,
                activeLeft + dotWidth,
                verticalPosition,
                paint,
            )
        } else {
            // The active segment shrinks from its left edge while the next one fills from its left
            // edge by the same amount, so the highlight appears to move right. The last item has
            // no next segment to fill.
            c.drawLine(
                activeLeft + dotWidth * animationProgress,
                verticalPosition,
                activeLeft + dotWidth,
                verticalPosition,
                paint,
            )
            if (activePosition < dotCount - 1) {
                c.drawLine(
                    activeLeft + stepDotWidthWithSpace,
                    verticalPosition,
                    activeLeft + stepDotWidthWithSpace + dotWidth * animationProgress,
                    verticalPosition,
                    paint,
                )
            }
        }
    }

    companion object {

        private val DENSITY = Resources.getSystem().displayMetrics.density
    }
}
