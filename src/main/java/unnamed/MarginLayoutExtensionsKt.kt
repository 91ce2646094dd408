/*
 * Shorthand extensions for MarginLayoutParams that set one value on several sides at once, or set
 * a single start or end margin.
 */
package unnamed

import android.view.ViewGroup

fun ViewGroup.MarginLayoutParams.setEndMargin(margin: Int) {
    setMarginEnd(margin)
}

/**
 * Sets the absolute left and right margins, so unlike setStartMargin and setEndMargin the result
 * does not depend on layout direction.
 */
fun ViewGroup.MarginLayoutParams.setHorizontalMargins(horizontalMarginsValue: Int) {
    leftMargin = horizontalMarginsValue
    rightMargin = horizontalMarginsValue
}

fun ViewGroup.MarginLayoutParams.setMargins(marginValue: Int) {
    setMargins(marginValue, marginValue, marginValue, marginValue)
}

fun ViewGroup.MarginLayoutParams.setStartMargin(margin: Int) {
    setMarginStart(margin)
}

fun ViewGroup.MarginLayoutParams.setVerticalMargins(verticalMarginsValue: Int) {
    topMargin = verticalMarginsValue
    bottomMargin = verticalMarginsValue
}
