/*
 * Treats an IntArray as two halves and reads or writes the second half by an index relative to its
 * start, e.g. size 6 maps index 1 to 4.
 */
package unnamed

private fun halfLength(array: IntArray): Int = array.size / 2

internal fun IntArray.identity(): IntArray {
    return this
}

internal fun IntArray.getFromSecondHalf(index: Int): Int {
    return this[index + halfLength(this)]
}

internal fun IntArray.setInSecondHalf(index: Int, value: Int) {
    this[index + halfLength(this)] = value
}
