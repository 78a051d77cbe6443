/*
 * Draws a ring of fixed stroke width: first a full track circle, then an accent-coloured arc that
 * starts at the top and sweeps progress times 3.6 degrees.
 */
package br.com.renrozo.phonecorp.view.components

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import br.com.renrozo.phonecorp.R

/**
 * A ring that fills clockwise with progress, from 0 to 100 (a file's download on the file screen).
 */
class CircularProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    var progress: Float = 0f
        set(value) {
            // Values outside 0..100 are clamped, so 150 draws a full ring. invalidate schedules a
            // redraw with the new value.
            field = value.coerceIn(0f, 100f)
            invalidate()
        }

    /**
     * 6 dp in pixels; at density 3 that is 18 px.
     */
    private val stroke = 6 * resources.displayMetrics.density
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = stroke
        color = ContextCompat.getColor(context, R.color.library_progress_track)
    }
    /**
     * Copies the track paint's style and stroke width, so only the colour differs.
     */
    private val progressPaint = Paint(trackPaint).apply {
        color = ContextCompat.getColor(context, R.color.colorAccent)
    }
    private val bounds = RectF()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val size = minOf(width - paddingLeft - paddingRight, height - paddingTop - paddingBottom)
        // The ring fits the centred square of the smaller padded side, inset by half the stroke so
        // the stroke stays inside it. For example, a 100 by 60 view with no padding and a stroke
        // of 6 gives size 60, left 23, top 3 and right 77.
        val left = paddingLeft + (width - paddingLeft - paddingRight - size) / 2f + stroke / 2
        val top = paddingTop + (height - paddingTop - paddingBottom - size) / 2f + stroke / 2
        bounds.set(left, top, left + size - stroke, top + size - stroke)
        canvas.drawArc(bounds, 0f, 360f, false, trackPaint)
        // -90 degrees is twelve o'clock, so progress 25 sweeps 90 degrees clockwise, to three
        // o'clock.
        canvas.drawArc(bounds, -90f, progress * 3.6f, false, progressPaint)
    }
}
