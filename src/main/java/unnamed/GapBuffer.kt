/*
 * Stores text in one char array with an unused gap between gapStart and gapEnd; the text is the
 * chars before the gap followed by those after it. replaceRange grows the array if needed, moves
 * the gap over the replaced range to delete it, then places the new text at the gap's front.
 * Readers skip the gap.
 */
package unnamed

private class GapBuffer(
    initBuffer: CharArray,
    initGapStart: Int,
    initGapEnd: Int,
) {
    private var chars = initBuffer
    private var gapStart = initGapStart
    private var gapEnd = initGapEnd
    private var capacity = initBuffer.size
    private fun moveGap(start: Int, end: Int) {
        val gap = gapStart
        when {
            // Range before the gap: for example, gap [5,8) and range [2,3) move chars 3..4 to
            // 6..7, leaving gap [2,6).
            start < gap && end <= gap -> {
                val mid = gap - end
                chars.copyInto(chars, gapEnd - mid, end, gap)
                gapStart = start
                gapEnd -= mid
            }

            start < gap && end >= gap -> {
                gapEnd = end + gapLength()
                gapStart = start
            }

            else -> {
                // Range after the gap: both positions are mapped using the old gap length before
                // any field changes.
                val newGapStart = start + gapLength()
                val newGapEnd = end + gapLength()
                chars.copyInto(chars, gapStart, gapEnd, newGapStart)
                gapStart += newGapStart - gapEnd
                gapEnd = newGapEnd
            }
        }
    }

    private fun gapLength(): Int {
        return gapEnd - gapStart
    }

    private fun ensureCapacity(requestSize: Int) {
        // requestSize is the net growth; it fits in the current gap because moveGap then adds the
        // replaced range to the gap.
        if (requestSize <= gapLength()) return
        val extraRequested = requestSize - gapLength()
        var newCh = capacity * 2
        // For example, capacity 8, gap 1 and request 5 leave a shortfall of 4, so one doubling to
        // 16 covers it.
        while (newCh - capacity < extraRequested) {
            newCh *= 2
        }
        var newChars = CharArray(newCh)
        chars.copyInto(newChars, 0, 0, gapStart)
        val oldEnd = capacity - gapEnd
        val newEnd = newCh - oldEnd
        chars.copyInto(newChars, newEnd, gapEnd, gapEnd + oldEnd)
        chars = newChars
        capacity = newCh
        gapEnd = newEnd
    }

    fun appendTo(builder: StringBuilder) {
        builder.append(chars, 0, gapStart)
        builder.append(chars, gapEnd, capacity - gapEnd)
    }

    fun charAt(index: Int): Char {
        return if (index < gapStart) {
            chars[index]
        } else {
            chars[index - gapStart + gapEnd]
        }
    }

    fun length(): Int {
        return capacity - gapLength();
    }

    fun replaceRange(start: Int, end: Int, text: String) {
        ensureCapacity(text.length - (end - start))
        moveGap(start, end)
        text.copyChars(chars, gapStart)
        gapStart += text.length
    }

    override fun toString(): String {
        val stringBuilder = StringBuilder()
        appendTo(stringBuilder)
        return stringBuilder.toString()
    }
}
