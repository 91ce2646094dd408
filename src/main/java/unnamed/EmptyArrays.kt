package unnamed

/**
 * Holds single shared instances of empty arrays.
 */
internal object EmptyArrays {
    val emptyLongArray = longArrayOf()
    
    val emptyIntArray = intArrayOf()
}
