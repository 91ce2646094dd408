/*
 * Abstract base over java.util.AbstractList that requires subclasses to supply positional add, set
 * and removeAt along with size.
 */
package unnamed

abstract class AbstractSizedList<E> protected constructor() : java.util.AbstractList<E>() {
    abstract override fun add(index: Int, element: E)

    abstract override fun set(index: Int, element: E): E

    abstract override fun removeAt(index: Int): E

    abstract override val size: Int
}
