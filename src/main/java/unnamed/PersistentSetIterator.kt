/*
 * Walks a persistent ordered set by following each element's Links.next from a starting element.
 * Each step looks up the current element in the map. A miss means its hash changed after
 * insertion, which is reported as a ConcurrentModificationException.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.persistentOrderedSet.Links
import java.util.ConcurrentModificationException

internal open class PersistentSetIterator<E>(
    private var nextElement: Any?,
    private val elementMap: Map<E, Links>
) : Iterator<E> {
    private var index: Int = 0

    override fun hasNext(): Boolean {
        // Ends by count, not by inspecting nextElement. A 3-entry map yields exactly three
        // elements, whatever the last Links.next holds.
        return index < elementMap.size
    }

    private fun ensureHasNext() {
        if (!hasNext())
            throw NoSuchElementException()
    }

    override fun next(): E {
        ensureHasNext()
        val result = nextElement
        index++
        val links = elementMap[result as E]
            ?: throw ConcurrentModificationException("Hash code of an element ($result) has changed " +
                    "after it was added to the persistent set.")
        nextElement = links.next
        return result as E
    }
}
