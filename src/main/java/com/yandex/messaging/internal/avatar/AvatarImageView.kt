package com.yandex.messaging.internal.avatar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * A user's or chat's avatar: the picture, with an optional border in a workflow colour and a mark
 * while the chat has an ongoing meeting.
 */
open class AvatarImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private var borderColor: Int? = null

    var hasMeeting: Boolean = false
        private set

    fun setBorderColor(color: Int) {
        borderColor = color
        invalidate()
    }

    fun setHasMeeting(hasMeeting: Boolean) {
        this.hasMeeting = hasMeeting
        invalidate()
    }

    /** Back to a bare avatar: no picture, border or meeting mark (a recycled row). */
    open fun reset() {
        setImageDrawable(null)
        borderColor = null
        hasMeeting = false
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val color = borderColor ?: return
        borderPaint.color = color
        borderPaint.strokeWidth = resources.displayMetrics.density * 2
        val radius = (minOf(width, height) - borderPaint.strokeWidth) / 2f
        canvas.drawCircle(width / 2f, height / 2f, radius, borderPaint)
    }
}
