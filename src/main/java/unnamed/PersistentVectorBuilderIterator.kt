/*
 * Walks a PersistentVectorBuilder as a mutable list iterator: positions below the trie iterator's
 * size are read through a TrieIterator over builder.root, and later ones come from builder.tail.
 * Every change goes through the builder and then refreshes size, the expected mod count and the
 * trie iterator, so changes made to the builder elsewhere make the next call throw.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableList.PersistentVectorBuilder
import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableList.TrieIterator
import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableList.rootSize
import java.util.ConcurrentModificationException

internal class PersistentVectorBuilderIterator<T>(
    private val builder: PersistentVectorBuilder<T>,
    index: Int,
) : AbstractPersistentListIterator<T>(index, builder.size), MutableListIterator<T> {

    /**
     * Null when builder.root is null, in which case every element is read from builder.tail.
     */
    private var trieIterator: TrieIterator<out T>? = null
    /**
     * Compared with builder.getModCount() before every operation. Each change made through this iterator
     * must refresh it, or the next call throws ConcurrentModificationException.
     */
    private var expectedModCount = builder.getModCount()
    /**
     * Index of the element last returned by next or previous, or -1 when none is available; remove
     * and set throw IllegalStateException while it is -1.
     */
    private var lastIndex = -1

    init {
        // Positions the trie iterator at the starting index before any next or previous.
        rebuildTrieIterator()
    }

    private fun checkForComodification() {
        if (expectedModCount != builder.getModCount()) throw ConcurrentModificationException()
    }

    private fun checkHasLastIndex() {
        if (lastIndex == -1) throw IllegalStateException()
    }

    override fun add(element: T) {
        checkForComodification()
        builder.add(index, element)
        // Stepping past the inserted element makes next continue with its old successor;
        // resetAfterModification then clears lastIndex, so remove or set straight after add
        // throws.
        index++
        resetAfterModification()
    }

    override fun next(): T {
        checkForComodification()
        checkHasNext()
        lastIndex = index
        val tempTrieIterator = trieIterator
        // Without a trie iterator, every element is read from builder.tail at the list index.
        return if (tempTrieIterator == null) {
            val tempTail = builder.tail
            index += 1
            @Suppress("UNCHECKED_CAST")
            tempTail[index - 1] as T
        } else {
            if (tempTrieIterator.hasNext()) {
                index++
                tempTrieIterator.next()
            } else {
                // Once the trie iterator is exhausted, elements come from builder.tail, offset by
                // the trie iterator's size.
                val tempTail = builder.tail
                index++
                @Suppress("UNCHECKED_CAST")
                tempTail[index - 1 - tempTrieIterator.size] as T
            }
        }
    }

    override fun previous(): T {
        checkForComodification()
        checkHasPrevious()

        lastIndex = index - 1
        val tempTrieIterator = trieIterator
        if (tempTrieIterator == null) {
            val tempTail = builder.tail
            index -= 1
            @Suppress("UNCHECKED_CAST")
            return tempTail[index] as T
        }

        // Indices beyond the trie iterator's size are served from builder.tail.
        return if (index > tempTrieIterator.size) {
            val tempTail = builder.tail
            index -= 1
            @Suppress("UNCHECKED_CAST")
            tempTail[index - tempTrieIterator.size] as T
        } else {
            index -= 1
            tempTrieIterator.previous()
        }
    }

    override fun remove() {
        checkForComodification()
        checkHasLastIndex()
        builder.removeAt(lastIndex)
        // After next, lastIndex is below index: next returned element 3, index is 4, and after
        // removal the cursor drops to 3 so the shifted successor comes next. After previous the
        // two are already equal.
        if (lastIndex < index)
            index = lastIndex
        resetAfterModification()
    }

    override fun set(element: T) {
        checkForComodification()
        checkHasLastIndex()
        builder[lastIndex] = element
        // Size is unchanged, so lastIndex is kept and another set or remove may follow.
        expectedModCount = builder.getModCount()
        rebuildTrieIterator()
    }

    private fun resetAfterModification() {
        size = builder.size
        expectedModCount = builder.getModCount()
        lastIndex = -1
        rebuildTrieIterator()
    }

    private fun rebuildTrieIterator() {
        val tempRoot = builder.root
        if (tempRoot == null) {
            trieIterator = null
            return
        }
        val tempShift = rootSize(builder.size)
        // A cursor inside the tail starts the trie iterator at its end, matching the tail offsets
        // used by next and previous.
        val root = index.coerceAtMost(tempShift)
        val tempTrieIterator = trieIterator
        val rootSize = builder.rootShift / 5 + 1
        if (tempTrieIterator == null) {
            trieIterator = TrieIterator(tempRoot, root, tempShift, rootSize)
        } else {
            tempTrieIterator.reset(tempRoot, root, tempShift, rootSize)
        }
    }
}
