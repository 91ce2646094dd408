/*
 * Copies the whole string into chars from destinationOffset, which needs length free slots from
 * there.
 */
package unnamed

internal fun String.copyChars(chars: CharArray, destinationOffset: Int) {
    copyAllCharsInto(chars, destinationOffset)
}

private fun String.copyAllCharsInto(destination: CharArray, destinationOffset: Int) {
    toCharArray(destination, destinationOffset, 0, length)
}
