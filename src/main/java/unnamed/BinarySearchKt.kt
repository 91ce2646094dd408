/*
 * Binary search over an ascending IntValues range; returns the match index, or -(insertion point +
 * 1) if the element is absent.
 */
package unnamed

fun IntValues.binarySearch(element: Int, fromIndex: Int = 0, toIndex: Int = count()): Int {
    if (fromIndex > toIndex) {
        throwIllegalArgument("fromIndex($fromIndex) > toIndex($toIndex)")
    }
    if (fromIndex < 0) {
        throw IndexOutOfBoundsException("Index out of range: $fromIndex")
    }
    if (toIndex > count()) {
        throw IndexOutOfBoundsException("Index out of range: $toIndex")
    }
    var lo = fromIndex
    var hi = toIndex - 1
    while (lo <= hi) {
        // Parsed as (lo + hi) ushr 1, which stays correct even when the sum overflows Int.
        val mid = lo + hi ushr 1
        val midVal = valueAt(mid);
        when {
            midVal < element -> lo = mid + 1
            midVal > element -> hi = mid - 1
            else -> return mid
        }
    }
    return -(lo + 1)
}
