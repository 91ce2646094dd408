/*
 * Finds the text boundary after or before an offset; subclasses decide how.
 */
package unnamed

import java.text.BreakIterator

abstract class BoundaryFinder {
    abstract fun getNextBoundary(offset: Int): Int
    abstract fun getPrevBoundary(offset: Int): Int
}
