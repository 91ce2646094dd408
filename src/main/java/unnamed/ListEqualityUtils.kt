package unnamed

object ListEqualityUtils {
    /** Whether the two lists hold equal elements in the same order. */
    @JvmStatic
    fun <T> equalLists(first: List<T>, second: List<T>): Boolean = first == second
}
