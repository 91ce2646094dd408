package com.yandex.messaging.internal.avatar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import unnamed.StatusState

/**
 * A user's or chat's avatar: the picture, with an optional border in a workflow colour, a dot while
 * the user is online and a mark while the chat has an ongoing meeting.
 */
open class AvatarImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private var borderColor: Int? = null

    private val onlinePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = ONLINE_COLOR }

    var hasMeeting: Boolean = false
        private set

    var status: StatusState = StatusState.empty()
        private set

    /** The user's presence: an online user gets the dot. */
    fun setStatus(status: StatusState) {
        this.status = status
        invalidate()
    }

    fun setBorderColor(color: Int) {
        borderColor = color
        invalidate()
    }

    fun setHasMeeting(hasMeeting: Boolean) {
        this.hasMeeting = hasMeeting
        invalidate()
    }

    /** Back to a bare avatar: no picture, border, status or meeting mark (a recycled row). */
    open fun reset() {
        setImageDrawable(null)
        borderColor = null
        hasMeeting = false
        status = StatusState.empty()
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (status.onlineStatus.isOnline) {
            val radius = minOf(width, height) / 8f
            canvas.drawCircle(width - radius, height - radius, radius, onlinePaint)
        }
        val color = borderColor ?: return
        borderPaint.color = color
        borderPaint.strokeWidth = resources.displayMetrics.density * 2
        val radius = (minOf(width, height) - borderPaint.strokeWidth) / 2f
        canvas.drawCircle(width / 2f, height / 2f, radius, borderPaint)
    }

    private companion object {
        const val ONLINE_COLOR = 0xFF3FCC5C.toInt()
    }
}
