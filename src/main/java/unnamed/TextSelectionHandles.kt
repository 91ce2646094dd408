package unnamed

import androidx.compose.ui.text.TextLayoutResult

/**
 * Returns the unspecified offset (NaN, NaN) when the offset's line is at or past the line count; otherwise a clamped
 * handle position.
 */
fun selectionHandlePosition(
    textLayoutResult: TextLayoutResult,
    offset: Int,
    isStart: Boolean,
    areHandlesCrossed: Boolean
): Long {
    val line = textLayoutResult.getLineForOffset(offset)
    if (line >= textLayoutResult.lineCount) return offsetOf(Float.NaN, Float.NaN)
    val x = textLayoutResult.handleHorizontalPosition(
        offset = offset,
        isStart = isStart,
        areHandlesCrossed = areHandlesCrossed
    )
    val y = textLayoutResult.getLineBottom(line)
    // Both coordinates are clamped to zero and the layout's size.
    val horizontal = x.coerceIn(0f, textLayoutResult.size.width.toFloat())
    val vertical = y.coerceIn(0f, textLayoutResult.size.height.toFloat())
    return offsetOf(horizontal, vertical)
}

fun TextLayoutResult.handleHorizontalPosition(
    offset: Int,
    isStart: Boolean,
    areHandlesCrossed: Boolean
): Float {
    val rtl = getBidiRunDirection(
        if (isStart && !areHandlesCrossed || !isStart && areHandlesCrossed) {
            offset
        } else {
            (offset - 1).coerceAtLeast(0)
        }
    ) == getParagraphDirection(offset)
    return getHorizontalPosition(offset, rtl)
}
