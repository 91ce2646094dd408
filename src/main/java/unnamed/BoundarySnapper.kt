package unnamed

import android.text.method.WordIterator

import java.text.BreakIterator

/**
 * Returns the offset unchanged when the chosen boundary is DONE. It snaps forward only when the
 * following boundary is a word boundary.
 */
fun WordIterator.snapToForwardBoundary(offset: Int): Int {
    return if (isWordBoundary(followingBoundary(offset))) {
        followingWordBoundary(offset)
    } else {
        precedingWordBoundary(offset)
    }.takeUnless { it == BreakIterator.DONE } ?: offset
}

/**
 * Works like snapToForwardBoundary in the backward direction, and also falls back to the offset on
 * DONE.
 */
fun WordIterator.snapToBackwardBoundary(offset: Int): Int {
    return if (isBoundaryBefore(precedingBoundary(offset))) {
        previousWordBoundary(offset)
    } else {
        nextWordBoundary(offset)
    }.takeUnless { it == BreakIterator.DONE } ?: offset
}
