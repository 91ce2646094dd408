/*
 * Walks a range of a CharSequence as a java.text CharacterIterator, so APIs that expect one can
 * read any CharSequence. The position runs from beginIndex to endIndex, and endIndex means past
 * the end and reads as DONE.
 */
package unnamed

import java.text.CharacterIterator

class CharSequenceIterator(
    private val text: CharSequence,
    private val beginIndex: Int,
    private val endIndex: Int
) : CharacterIterator {
    private var index = beginIndex

    override fun clone(): Any {
        return CharSequenceIterator(text, beginIndex, endIndex).also { it.index = index }
    }

    override fun current(): Char {
        return if (index == endIndex) CharacterIterator.DONE else text[index]
    }

    override fun first(): Char {
        index = beginIndex
        return current()
    }

    override fun getBeginIndex(): Int {
        return beginIndex
    }

    override fun getEndIndex(): Int {
        return endIndex
    }

    override fun getIndex(): Int {
        return index
    }

    override fun last(): Char {
        return if (beginIndex == endIndex) {
            index = endIndex
            CharacterIterator.DONE
        } else {
            index = endIndex - 1
            text[index]
        }
    }

    /**
     * Stepping past the last character clamps the index to endIndex, so repeated calls keep
     * returning DONE.
     */
    override fun next(): Char {
        index += 1
        if (index >= endIndex) {
            index = endIndex
            return CharacterIterator.DONE
        } else {
            return text[index]
        }
    }

    override fun previous(): Char {
        // At or before beginIndex the index is left unchanged and DONE is returned.
        return if (index <= beginIndex) {
            CharacterIterator.DONE
        } else {
            index -= 1
            text[index]
        }
    }

    override fun setIndex(position: Int): Char {
        // endIndex itself is accepted: for the range 2 to 5, positions 2 through 5 are valid, and
        // at 5 current() returns DONE.
        if (position > endIndex || beginIndex > position) {
            throw IllegalArgumentException("invalid position")
        }
        index = position
        return current()
    }
}
