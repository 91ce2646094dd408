/*
 * Declares the axis-dependent steps of a line-based layout: arranging child sizes along the main
 * axis, reading a Placeable's size on each axis, measuring the placeables from startIndex to
 * endIndex as one line, and building packed constraints.
 */
package unnamed

import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable

interface MainAxisLayoutPolicy {

    /**
     * Returns nothing, so results can only go into the passed arrays.
     */
    fun arrangeChildren(
        mainAxisLayoutSize: Int,
        childrenMainAxisSize: IntArray,
        mainAxisPositions: IntArray,
        measureScope: MeasureScope
    )

    fun Placeable.intrinsicMainAxisSize(): Int

    fun Placeable.intrinsicCrossAxisSize(): Int

    fun measureLine(
        placeables: Array<Placeable>,
        measureScope: MeasureScope,
        beforeCrossAxisAlignmentLine: Int,
        mainAxisPositions: IntArray,
        mainAxisLayoutSize: Int,
        crossAxisLayoutSize: Int,
        crossAxisOffset: IntArray,
        currentLineIndex: Int,
        startIndex: Int,
        endIndex: Int
    ): MeasureResult

    /**
     * isPrioritizing defaults to false, so callers may leave it out.
     */
    fun createConstraints(
        mainAxisMin: Int,
        crossAxisMin: Int,
        mainAxisMax: Int,
        crossAxisMax: Int,
        isPrioritizing: Boolean = false
    ): Long

}
