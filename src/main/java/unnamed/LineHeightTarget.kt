/*
 * Lets a component receive a fixed line height as one integer value.
 */
package unnamed

interface LineHeightTarget {
    fun setFixedLineHeight(fixedLineHeight: Int)
}
