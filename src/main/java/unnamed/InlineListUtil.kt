/*
 * Collects elements without allocating for zero or one of them. plus stores a single element
 * directly, and on the second element switches to an ArrayList with capacity 4. Later calls append
 * to that list in place, so every value sharing the holder sees the addition.
 */
package unnamed

import java.util.ArrayList

/** Holds no element, a single element, or an [ArrayList] of elements. */
@JvmInline
internal value class InlineListUtil<E>(private val holder: Any? = null) {
    @Suppress("UNCHECKED_CAST")
    fun plus(element: E): InlineListUtil<E> =
        if (holder == null) {
            InlineListUtil(element)
        } else if (holder is ArrayList<*>) {
            (holder as ArrayList<E>).add(element)
            InlineListUtil(holder)
        } else {
            val list = ArrayList<E>(4)
            list.add(holder as E)
            list.add(element)
            InlineListUtil(list)
        }
}
