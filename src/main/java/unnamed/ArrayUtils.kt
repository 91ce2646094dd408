package unnamed

object ArrayUtils {
    /** The first [size] items of [array] and the rest (both may be empty). */
    @JvmStatic
    fun <T> splitArray(array: Array<T>, size: Int): Pair<Array<T>, Array<T>> {
        val split = minOf(size, array.size)
        return array.copyOfRange(0, split) to array.copyOfRange(split, array.size)
    }
}
