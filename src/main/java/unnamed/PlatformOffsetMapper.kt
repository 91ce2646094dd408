package unnamed

import android.graphics.Paint
import android.text.TextPaint
import androidx.annotation.RequiresApi

/**
 * A [BoundaryFinder] that finds character boundaries with the platform's text run cursor
 * (API 29), for [createTextLayout].
 */
@RequiresApi(29)
class PlatformOffsetMapper(
    private val text: CharSequence,
    private val textPaint: TextPaint
) : BoundaryFinder() {
    override fun getNextBoundary(offset: Int): Int =
        textPaint.getTextRunCursor(text, 0, text.length, false, offset, Paint.CURSOR_AFTER)

    override fun getPrevBoundary(offset: Int): Int =
        textPaint.getTextRunCursor(text, 0, text.length, false, offset, Paint.CURSOR_BEFORE)
}
