package unnamed

import android.text.method.WordIterator

import java.text.BreakIterator

/**
 * Returns the offset unchanged when the chosen boundary is DONE. When the next boundary follows
 * punctuation it snaps to the punctuation's end, otherwise to the word's end.
 */
fun WordIterator.snapToForwardBoundary(offset: Int): Int {
    return if (isAfterPunctuation(nextBoundary(offset))) {
        getPunctuationEnd(offset)
    } else {
        getNextWordEndOnTwoWordBoundary(offset)
    }.takeUnless { it == BreakIterator.DONE } ?: offset
}

/**
 * Works like snapToForwardBoundary in the backward direction, and also falls back to the offset on
 * DONE.
 */
fun WordIterator.snapToBackwardBoundary(offset: Int): Int {
    return if (isOnPunctuation(prevBoundary(offset))) {
        getPunctuationBeginning(offset)
    } else {
        getPrevWordBeginningOnTwoWordsBoundary(offset)
    }.takeUnless { it == BreakIterator.DONE } ?: offset
}
