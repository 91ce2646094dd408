package unnamed

/**
 * The items around the one that [isCenter] matches, looked for from [position] (the list may have shifted since
 * [position] was read): up to [radius] items on each side. Empty when no item matches.
 */
fun <T> List<T>.sliceAround(position: Int, radius: Int = 50, isCenter: (T) -> Boolean): List<T> {
    val start = position.coerceIn(0, maxOf(0, size - 1))
    val center = (start until size).firstOrNull { isCenter(this[it]) }
        ?: (start - 1 downTo 0).firstOrNull { isCenter(this[it]) }
        ?: return emptyList()
    return subList(maxOf(0, center - radius), minOf(size, center + radius + 1))
}
