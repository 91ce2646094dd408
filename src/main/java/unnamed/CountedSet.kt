/*
 * Abstract set whose size property always delegates to the subclass's count().
 */
package unnamed

abstract class CountedSet<E> protected constructor() : java.util.AbstractSet<E>() {
    final override val size: Int
        get() = count()

    abstract fun count(): Int
}
