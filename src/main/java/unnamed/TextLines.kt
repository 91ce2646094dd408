/*
 * Finds the bounds of the line containing an index by scanning back to just past the previous
 * newline and forward to the next newline, which is excluded.
 */
package unnamed

import androidx.compose.ui.text.TextRange

internal fun findLineEnd(text: CharSequence, startIndex: Int): Int {
    for (i in startIndex until text.length) {
        if (text[i] == '\n') {
            return i
        }
    }
    return text.length
}

internal fun findLineStart(text: CharSequence, startIndex: Int): Int {
    for (i in startIndex downTo 1) {
        if (text[i - 1] == '\n') {
            return i
        }
    }
    return 0
}

/**
 * For "ab\ncd" and index 4, start is 3 and end is 5.
 */
internal fun lineRange(text: CharSequence, index: Int): TextRange {
    val start = findLineStart(text, index)
    val end = findLineEnd(text, index)
    return TextRange(start, end)
}
