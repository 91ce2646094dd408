/*
 * Text-measurement helpers. needsSpecialMeasure reports whether letter spacing, from spans or from
 * the paint, applies to a nonzero width. maxLineWidth estimates the widest unbreakable run by
 * measuring only the ten longest segments.
 */
package unnamed

import android.text.Layout
import android.text.Spanned
import android.text.TextPaint
import java.text.BreakIterator
import java.util.PriorityQueue
import kotlin.math.max

object TextLayoutUtils {
    @JvmStatic
    fun needsSpecialMeasure(desiredWidth: Float, sequence: CharSequence, paint: TextPaint): Boolean {
        return hasSpecialSpans(desiredWidth, sequence, paint)
    }

    // Measures only the longest segments between line break opportunities.
    @JvmStatic
    fun maxLineWidth(text: CharSequence, paint: TextPaint): Float {
        val lineBreakIterator = BreakIterator.getLineInstance(paint.textLocale)
        val charSeq = CharSequenceIterator(text, 0, text.length)
        lineBreakIterator.text = charSeq

        // Segments compare by character count, so the queue is a min-heap: its head is the
        // shortest segment kept, and it is replaced whenever a longer one appears. A tie keeps the
        // earlier segment.
        val topNLines = 10
        val queue = PriorityQueue(topNLines) { a: Pair<Int, Int>, b: Pair<Int, Int> ->
            compareLineLengths(a, b)
        }
        var start = 0
        var end = lineBreakIterator.next()
        // BreakIterator returns -1 once no boundary is left, and each segment runs from the
        // previous boundary to the next.
        while (end != -1) {
            if (queue.size < topNLines) {
                queue.add(Pair(start, end))
            } else if (queue.peek()?.let { it.second - it.first < end - start } == true) {
                queue.poll()
                queue.add(Pair(start, end))
            }
            start = end
            end = lineBreakIterator.next()
        }

        var width = 0f
        // Pixel width can differ from character count, so the result is the widest of the ten
        // longest segments, not necessarily of all segments.
        for (line in queue) {
            width = max(width, Layout.getDesiredWidth(text, line.first, line.second, paint))
        }
        return width
    }

    private fun compareLineLengths(a: Pair<Int, Int>, b: Pair<Int, Int>): Int {
        return (a.second - a.first) - (b.second - b.first)
    }

    private fun hasSpecialSpans(desiredWidth: Float, charSeq: CharSequence, paint: TextPaint): Boolean {
        return when {
            // A zero desired width returns false before any span or paint is checked.
            desiredWidth == 0.0f -> false
            charSeq is Spanned && (charSeq.hasSpanOfType(
                PixelLetterSpacingSpan::class.java
            ) || charSeq.hasSpanOfType(LetterSpacingSpan::class.java)) -> true
            else -> paint.letterSpacing != 0.0f
        }
    }
}
