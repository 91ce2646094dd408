/*
 * A StateStyles is blank when it is null or all four of its style slots are null.
 */
package unnamed

internal fun StateStyles?.isBlank(): Boolean = isBlankImpl(this)

private fun isBlankImpl(thisIsBlank: StateStyles?): Boolean {
    return thisIsBlank == null || (thisIsBlank.style == null && thisIsBlank.focusedStyle == null && thisIsBlank.hoveredStyle == null && thisIsBlank.pressedStyle == null)
}
