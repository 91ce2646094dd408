/*
 * Iterates a persistent vector held as a trie plus a tail array. Indices below the trie size go
 * through a TrieIterator over the root, and the rest index straight into the tail. The suppression
 * lets the code use internal helpers of the Compose immutable collections.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableList.TrieIterator
import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableList.rootSize

internal class PersistentVectorIterator<T : Any?>(
    root: Array<Any?>,
    tail: Array<T>,
    index: Int,
    size: Int,
    trieHeight: Int,
) : AbstractPersistentListIterator<T>(index, size) {

    private val tail: Array<T> = tail
    private val trieIterator: TrieIterator<T>

    init {
        // rootSize gives the element count in the trie; capping the start index there means a
        // start inside the tail leaves the trie iterator at its end.
        val treeSize = rootSize(size)
        trieIterator = TrieIterator(root, index.coerceAtMost(treeSize), treeSize, trieHeight)
    }

    override fun next(): T {
        checkHasNext()

        return if (trieIterator.hasNext()) {
            setIndex(index + 1)
            trieIterator.next()
        } else {
            val tail = tail
            val localIndex = index
            setIndex(localIndex + 1)
            // Past the trie, the tail slot is the list index minus the trie size.
            tail[localIndex - trieIterator.size]
        }
    }

    override fun previous(): T {
        checkHasPrevious()

        // Indices above the trie size step back within the tail; at exactly the trie size the
        // previous element is the trie's last one.
        return if (index > trieIterator.size) {
            val tail = tail
            setIndex(index - 1)
            tail[index - trieIterator.size]
        } else {
            setIndex(index - 1)
            trieIterator.previous()
        }
    }
}
