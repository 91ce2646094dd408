@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import androidx.compose.ui.semantics.SemanticsNode
import java.util.Comparator

class ChainedComparator<T>(
    private val firstComparator: Comparator<T>,
    private val secondComparator: Comparator<Any?>
) : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        val result = firstComparator.compare(a, b)
        return if (result != 0) {
            result
        } else {
            // Ties are broken by layoutNode values, so both arguments must be SemanticsNode or a
            // ClassCastException is thrown.
            secondComparator.compare((a as SemanticsNode).layoutNode, (b as SemanticsNode).layoutNode)
        }
    }
}
