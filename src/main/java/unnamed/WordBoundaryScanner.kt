/*
 * Finds word edges next to an offset with a WordIterator, skipping boundaries that only separate
 * whitespace. Each method steps boundary by boundary until the character on the checked side is
 * not whitespace, and returns -1 when the iterator runs out.
 */
package unnamed

import android.text.method.WordIterator

import java.text.BreakIterator

class WordBoundaryScanner(
    private val text: CharSequence,
    private val wordIterator: WordIterator,
) : OffsetMapper {

    /**
     * Walks backwards to a boundary just after a non-space character, i.e. a word end. In "ab cd",
     * with boundaries 2 and 3 around the space, offset 5 gives 3, then 2, which is returned.
     * Reaching 0 gives -1.
     */
    override fun mapForward(offset: Int): Int {
        var position = offset
        do {
            position = wordIterator.preceding(position)
            if (position == BreakIterator.DONE || position == 0) return -1
        } while (Character.isWhitespace(text[position - 1]))
        return position
    }

    /**
     * Walks forwards to a boundary before a non-space character, i.e. a word start. Reaching text
     * end gives -1.
     */
    override fun mapBackward(offset: Int): Int {
        var position = offset
        do {
            position = wordIterator.following(position)
            if (position == BreakIterator.DONE || position == text.length) return -1
        } while (Character.isWhitespace(text[position]))
        return position
    }

    /**
     * Walks backwards to a word start. Unlike mapForward, it can return 0.
     */
    override fun mapForwardClamped(offset: Int): Int {
        var position = offset
        do {
            position = wordIterator.preceding(position)
            if (position == BreakIterator.DONE) return -1
        } while (Character.isWhitespace(text[position]))
        return position
    }

    /**
     * Walks forwards to a word end. Unlike mapBackward, it can return text.length.
     */
    override fun mapBackwardClamped(offset: Int): Int {
        var position = offset
        do {
            position = wordIterator.following(position)
            if (position == BreakIterator.DONE) return -1
        } while (Character.isWhitespace(text[position - 1]))
        return position
    }
}
