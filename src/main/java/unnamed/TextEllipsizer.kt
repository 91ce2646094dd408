/*
 * Lays the text out at availableWidth with the view's paint. When the layout runs past maxLines,
 * it keeps the lines before the last allowed one and shortens that line until it fits beside the
 * ending, then appends ellipsizedText.
 */
package unnamed

import android.text.Layout
import android.text.SpannableStringBuilder
import android.text.StaticLayout
import android.widget.TextView

/** Cuts a text to [maxLines] lines of a width, its last line leaving room for an ending appended to it. */
internal object TextEllipsizer {
    fun ellipsize(
        text: CharSequence,
        textView: TextView,
        ellipsizedText: CharSequence,
        availableWidth: Int,
        ellipsizedTextWidth: Int,
        maxLines: Int,
        stripDanglingCharacters: Boolean,
    ): CharSequence {
        if (availableWidth <= 0 || maxLines <= 0) return text
        val layout = StaticLayout.Builder.obtain(text, 0, text.length, textView.paint, availableWidth)
            .setAlignment(Layout.Alignment.ALIGN_NORMAL)
            .build()
        // Text that already fits is returned as the same object, with no ending appended.
        if (layout.lineCount <= maxLines) return text
        val lastLine = maxLines - 1
        val lineStart = layout.getLineStart(lastLine)
        var end = layout.getLineEnd(lastLine)
        val room = (availableWidth - ellipsizedTextWidth).coerceAtLeast(0)
        // Drops one character at a time. For example, availableWidth 300 and ellipsizedTextWidth
        // 40 give room 260, and characters go until the line measures 260 or less.
        while (end > lineStart && textView.paint.measureText(text, lineStart, end) > room) end--
        if (stripDanglingCharacters) {
            // The bound is 0, not lineStart, so a run of spaces or punctuation can be stripped
            // back into earlier lines.
            while (end > 0 && (text[end - 1].isWhitespace() || text[end - 1] in ".,;:-")) end--
        }
        return SpannableStringBuilder(text, 0, end).append(ellipsizedText)
    }
}
