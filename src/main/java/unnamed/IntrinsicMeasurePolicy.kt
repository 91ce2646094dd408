/*
 * Gives layout modifiers a base that answers every intrinsic width and height query with what the
 * wrapped measurable reports for the same constraint. Subclasses still supply measure themselves,
 * but they cannot alter intrinsic sizing.
 */
package unnamed

import androidx.compose.ui.layout.IntrinsicMeasurable
import androidx.compose.ui.layout.IntrinsicMeasureScope

import androidx.compose.ui.layout.LayoutModifier

/**
 * Passes every intrinsic measurement straight through to the wrapped measurable.
 */
abstract class IntrinsicMeasurePolicy : LayoutModifier {

    /**
     * Final, so no subclass can override it; the given height reaches the child unchanged, and the
     * same holds for the three methods below.
     */
    final override fun IntrinsicMeasureScope.minIntrinsicWidth(
        measurable: IntrinsicMeasurable,
        height: Int
    ): Int =
        measurable.minIntrinsicWidth(height)

    final override fun IntrinsicMeasureScope.maxIntrinsicWidth(
        measurable: IntrinsicMeasurable,
        height: Int
    ): Int =
        measurable.maxIntrinsicWidth(height)

    final override fun IntrinsicMeasureScope.minIntrinsicHeight(
        measurable: IntrinsicMeasurable,
        width: Int
    ): Int =
        measurable.minIntrinsicHeight(width)

    final override fun IntrinsicMeasureScope.maxIntrinsicHeight(
        measurable: IntrinsicMeasurable,
        width: Int
    ): Int =
        measurable.maxIntrinsicHeight(width)
}
