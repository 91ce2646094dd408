package unnamed

import androidx.compose.ui.text.TextLayoutInput

/**
 * Cache key of a text layout: equal when the layout inputs are equal.
 */
internal data class LayoutCacheKey(val input: TextLayoutInput)
