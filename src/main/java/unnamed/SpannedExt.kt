package unnamed

import android.text.Spanned

/**
 * Checks if this [Spanned] text contains span of given type.
 *
 * @param spanType the Java type of span to look for
 */
fun Spanned.hasSpanOfType(
    spanType: Class<*>
): Boolean = this.nextSpanTransition(-1, this.length, spanType) != this.length

/**
 * Checks if this [Spanned] text contains span of given type in the given region.
 *
 * @param spanType the Java type of span to look for
 * @param start start index of the region to check
 * @param end end index of the region to check
 */
fun Spanned.hasSpanTransitionInRange(
    spanType: Class<*>,
    start: Int,
    end: Int
): Boolean = this.nextSpanTransition(start - 1, end, spanType) != end
