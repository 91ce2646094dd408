package unnamed

import android.graphics.Paint
import android.graphics.Rect
import androidx.annotation.RequiresApi

/** Paint calls that exist from API 29 on. */
@RequiresApi(29)
object PaintApi29 {
    fun getTextBounds(paint: Paint, text: CharSequence, start: Int, end: Int, rect: Rect) {
        paint.getTextBounds(text, start, end, rect)
    }
}
