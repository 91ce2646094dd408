/*
 * Implements a last-in-first-out stack over an ArrayList, keeping the top at the list end so push
 * and pop never shift elements.
 */
package unnamed

internal class ObjectStack<T> {
    private val items = ArrayList<T>()

    fun clear() {
        items.clear()
    }

    fun size(): Int {
        return items.size
    }

    fun isEmpty(): Boolean {
        return items.isEmpty()
    }

    fun isNotEmpty(): Boolean {
        return !isEmpty()
    }

    /**
     * On an empty stack, peek and pop index -1 and throw IndexOutOfBoundsException.
     */
    fun peek(): T {
        return items[size() - 1]
    }

    /**
     * Indexes from the bottom: 0 is the oldest pushed item and size() - 1 is the top.
     */
    operator fun get(index: Int): T {
        return items[index]
    }

    fun pop(): T {
        return items.removeAt(size() - 1)
    }

    fun push(value: T): Boolean {
        // ArrayList.add always returns true, so the result carries no information.
        return items.add(value)
    }

    /**
     * Copies the items bottom to top into a new array, so later pushes or pops do not change the
     * returned array.
     */
    fun toArray(): Array<T?> {
        val size = items.size
        val result = arrayOfNulls<Any?>(size)

        for (i in 0 until size) {
            result[i] = items[i]
        }

        return result as Array<T?>
    }

}
