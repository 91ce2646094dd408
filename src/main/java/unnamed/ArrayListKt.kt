package unnamed

/**
 * Returns the last element of the list.
 */
public fun ArrayList<Any?>.last(): Any? {
    return lastOf(this)
}

/**
 * Removes the last element from the list and returns it.
 */
public fun ArrayList<Any?>.removeLast(): Any? {
    return removeLastOf(this)
}

/**
 * Adds [value] to the end of the list.
 */
public fun ArrayList<Any?>.append(value: Any?): Boolean {
    return appendTo(this, value)
}

/**
 * Throws IndexOutOfBoundsException on an empty list rather than returning null.
 */
private fun <T> lastOf(list: ArrayList<T>): T {
    return list[list.size - 1]
}

/**
 * Like lastOf, an empty list throws; otherwise the list shrinks by one.
 */
private fun <T> removeLastOf(list: ArrayList<T>): T {
    return list.removeAt(list.size - 1)
}

private fun <T> appendTo(list: ArrayList<T>, value: T): Boolean {
    return list.add(value)
}
