package unnamed

/**
 * Returns Oh3.b.b() when the offset's line is at or past the line count; otherwise a clamped
 * handle position.
 */
fun selectionHandlePosition(
    textLayoutResult: KU4,
    offset: Int,
    isStart: Boolean,
    areHandlesCrossed: Boolean
): Long {
    val line = textLayoutResult.q(offset)
    if (line >= textLayoutResult.n()) return Oh3.b.b()
    val x = textLayoutResult.handleHorizontalPosition(
        offset = offset,
        isStart = isStart,
        areHandlesCrossed = areHandlesCrossed
    )
    val y = textLayoutResult.m(line)
    // Both coordinates are clamped to zero and the bounds lb2 reads from B().
    val horizontal = x.coerceIn(0f, lb2.g(textLayoutResult.B()).toFloat())
    val vertical = y.coerceIn(0f, lb2.f(textLayoutResult.B()).toFloat())
    return Th3.a(horizontal, vertical)
}

fun KU4.handleHorizontalPosition(
    offset: Int,
    isStart: Boolean,
    areHandlesCrossed: Boolean
): Float {
    val rtl = c(
        if (isStart && !areHandlesCrossed || !isStart && areHandlesCrossed) {
            offset
        } else {
            (offset - 1).coerceAtLeast(0)
        }
    ) == y(offset)
    return j(offset, rtl)
}
