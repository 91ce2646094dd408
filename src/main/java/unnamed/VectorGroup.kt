/*
 * Immutable group node in a vector image tree. It holds a name, a transform built from rotation,
 * pivot, scale and translation, a clip path and child nodes. The defaults mean no transform, no
 * clip and no children. Children can be read by index, counted, or iterated through a wrapper over
 * the list's iterator, so callers never get the list itself. Equality and hashing cover every
 * property, children included.
 */
@file:Suppress("SEALED_INHERITOR_IN_DIFFERENT_MODULE", "SEALED_INHERITOR_IN_DIFFERENT_PACKAGE")

package unnamed

import androidx.compose.ui.graphics.vector.EmptyPath
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.graphics.vector.VectorNode

class VectorGroup(
    val name: String = "",
    val rotation: Float = 0.0f,
    val pivotX: Float = 0.0f,
    val pivotY: Float = 0.0f,
    val scaleX: Float = 1.0f,
    val scaleY: Float = 1.0f,
    val translationX: Float = 0.0f,
    val translationY: Float = 0.0f,
    val clipPathData: List<PathNode> = EmptyPath,
    children: List<VectorNode> = emptyList()
) : VectorNode(), Iterable<VectorNode> {

    /**
     * The list passed in is stored by reference without copying. Keeping it private means only
     * getChildAt, numChildren and iteration can read it.
     */
    private val children: List<VectorNode> = children

    /** Retrieves the child [VectorNode] at the given [index] */
    fun getChildAt(index: Int): VectorNode = children[index]

    /** Returns the number of children in this [VectorNode]. */
    val numChildren: Int
        get() = children.size

    /**
     * The identity check returns early. After that, every property must match, and children are
     * compared element by element using each node's own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is VectorGroup ||
            name != other.name ||
            rotation != other.rotation ||
            pivotX != other.pivotX ||
            pivotY != other.pivotY ||
            scaleX != other.scaleX ||
            scaleY != other.scaleY ||
            translationX != other.translationX ||
            translationY != other.translationY ||
            clipPathData != other.clipPathData ||
            children != other.children
        ) {
            return false
        }
        return true
    }

    /**
     * Fields are combined with the multiplier 31 in the same order equals checks them, so equal
     * groups hash alike. For example, two default-constructed groups hash the same empty name and
     * default values to the same result.
     */
    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + rotation.hashCode()
        result = 31 * result + pivotX.hashCode()
        result = 31 * result + pivotY.hashCode()
        result = 31 * result + scaleX.hashCode()
        result = 31 * result + scaleY.hashCode()
        result = 31 * result + translationX.hashCode()
        result = 31 * result + translationY.hashCode()
        result = 31 * result + clipPathData.hashCode()
        result = 31 * result + children.hashCode()
        return result
    }

    /**
     * Each call returns a new iterator that starts at the first child.
     */
    override fun iterator(): Iterator<VectorNode> {
        return ChildIterator(
            this
        )
    }

    // Internal class that implements an iterator wrapping on a list's iterator.
    private class ChildIterator(group: VectorGroup) :
        Iterator<VectorNode> {
        /**
         * The list iterator is taken once at construction. Calling next past the end throws, just
         * as the underlying iterator does.
         */
        private val childIterator: Iterator<VectorNode> = group.children.iterator()

        override fun next(): VectorNode {
            return childIterator.next()
        }

        override fun hasNext(): Boolean {
            return childIterator.hasNext()
        }
    }
}
