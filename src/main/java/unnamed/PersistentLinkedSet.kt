/*
 * Implements an immutable insertion-ordered set on a persistent hash map. add and remove leave the
 * receiver as it is and return a new set, or the same instance when nothing changes. Iteration
 * starts at first and follows each element's links through the map. The file suppresses visibility
 * errors so it can reach Compose's internal collection classes.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.PersistentHashMap
import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.persistentOrderedSet.Links
import androidx.compose.runtime.external.kotlinx.collections.immutable.internal.EndOfChain

/**
 * Keeps insertion order. Each element maps to a node linking its previous and next elements, and
 * first and last are EndOfChain when the set is empty.
 */
internal class PersistentLinkedSet<E>(
    private val first: Any?,
    private val last: Any?,
    private val map: PersistentHashMap<E, Links>,
) : AbstractSet<E>(), ChangeableCollection<E> {
    companion object {
        const val SIZE = 8

        /**
         * One shared empty instance serves every element type; getEmpty hands it out through an
         * unchecked cast.
         */
        private val EMPTY = PersistentLinkedSet<Any?>(
            EndOfChain, EndOfChain, PersistentHashMap.emptyOf()
        )

        fun <E> getEmpty(): ChangeableCollection<E> = EMPTY as ChangeableCollection<E>
    }

    override val size: Int
        get() = map.size

    override operator fun contains(element: E): Boolean =
        map.containsKey(element)

    override operator fun iterator(): Iterator<E> =
        PersistentSetIterator(first, map)

    override fun add(element: E): ChangeableCollection<E> {
        // Adding a duplicate returns this unchanged, so the element keeps its original position.
        if (map.containsKey(element)) return this
        // On an empty set the element becomes both first and last and gets a default Links node.
        return if (isEmpty()) {
            val updatedMap = map.put(element, Links())
            PersistentLinkedSet(element, element, updatedMap)
        } else {
            // Appending rewrites the old last node so it points forward to the new element, and
            // the new node points back to it; e.g. adding c to [a, b] updates b's next to c and
            // sets last to c.
            val lastElement = last as E
            val lastElementNode = map[lastElement]!!
            val updatedMap = map
                .put(lastElement, lastElementNode.withNext(element))
                .put(element, Links(lastElement))
            PersistentLinkedSet(first, element, updatedMap)
        }
    }

    override fun remove(element: E): ChangeableCollection<E> {
        val node = map[element] ?: return this
        // The element is removed first, and then its neighbours are spliced together so the
        // previous node's next and the next node's previous skip it.
        var updatedMap = map.remove(element)
        if (node.hasPrevious) {
            updatedMap = updatedMap.put(
                node.previous as E,
                updatedMap[node.previous as E]!!.withNext(node.next)
            )
        }
        if (node.hasNext) {
            updatedMap = updatedMap.put(
                node.next as E,
                updatedMap[node.next as E]!!.withPrevious(node.previous)
            )
        }
        // Only removing the head moves first and only removing the tail moves last; e.g. removing
        // a from [a, b, c] sets first to b and keeps last at c.
        val updatedFirst = if (node.hasPrevious) first else node.next
        val updatedLast = if (node.hasNext) last else node.previous
        return PersistentLinkedSet(updatedFirst, updatedLast, updatedMap)
    }
}
