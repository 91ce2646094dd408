/*
 * Finds character boundaries in a text with the JDK character BreakIterator.
 */
package unnamed

import java.text.BreakIterator

/**
 * A [BoundaryFinder] that finds character boundaries with [BreakIterator].
 */
class CharacterBreaker(private val text: CharSequence) : BoundaryFinder() {
    private val breakIterator = BreakIterator.getCharacterInstance().apply {
        // The text is turned into a String once here, so later edits to a mutable CharSequence are
        // not seen.
        setText(text.toString())
    }

    override fun getNextBoundary(offset: Int): Int = breakIterator.following(offset)

    override fun getPrevBoundary(offset: Int): Int = breakIterator.preceding(offset)
}
