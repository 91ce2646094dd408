/*
 * Decides whether text bounds match a target rectangle under one of three rules: any overlap, full
 * containment, or containing the text's center. Each rule is a shared predicate instance, and the
 * containment rule is private.
 */
package unnamed

import androidx.compose.ui.geometry.Rect

fun interface TextBoundsPredicate {
    fun matches(textBounds: Rect, rect: Rect): Boolean

    companion object {
        val intersectsMatcher = TextBoundsPredicate { textBounds, rect -> intersects(textBounds, rect) }
        private val withinMatcher = TextBoundsPredicate { textBounds, rect -> isWithin(textBounds, rect) }
        val containsCenterMatcher = TextBoundsPredicate { textBounds, rect -> containsCenter(textBounds, rect) }

        private fun intersects(textBounds: Rect, rect: Rect): Boolean {
            return textBounds.overlaps(rect)
        }

        private fun isWithin(textBounds: Rect, rect: Rect): Boolean {
            // An empty rect never matches here, even against identical bounds. Edges count as
            // inside, so bounds (0,0,10,10) are within rect (0,0,10,10).
            return !rect.isEmpty &&
                    textBounds.left >= rect.left &&
                    textBounds.right <= rect.right &&
                    textBounds.top >= rect.top &&
                    textBounds.bottom <= rect.bottom
        }

        private fun containsCenter(textBounds: Rect, rect: Rect): Boolean {
            return rect.contains(textBounds.center)
        }
    }
}
