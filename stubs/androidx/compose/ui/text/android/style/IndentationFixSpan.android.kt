// Stand-in for Compose ui-text's Android ellipsis paddings (Android-only, not in the served desktop jars): how far an ellipsized line drawn outside the layout's width must move back into it.
package androidx.compose.ui.text.android.style

import android.graphics.Paint
import android.text.Layout
import androidx.compose.ui.text.android.isLineEllipsized
import kotlin.math.abs

private const val EllipsisChar = "\u2026"

/** A left-to-right ellipsized line that starts left of zero: the distance that brings it back. */
fun Layout.getEllipsizedLeftPadding(lineIndex: Int, paint: Paint = this.paint): Float {
    val lineLeft = getLineLeft(lineIndex)
    if (!isLineEllipsized(lineIndex) || getParagraphDirection(lineIndex) != Layout.DIR_LEFT_TO_RIGHT || lineLeft >= 0) return 0f
    val ellipsisIndex = getLineStart(lineIndex) + getEllipsisStart(lineIndex)
    val length = getPrimaryHorizontal(ellipsisIndex) - lineLeft + paint.measureText(EllipsisChar)
    val divideFactor = if (getParagraphAlignment(lineIndex) == Layout.Alignment.ALIGN_CENTER) 2 else 1
    return abs(lineLeft) + (width - length) / divideFactor
}

/** A right-to-left ellipsized line that ends right of the width: the (negative) distance that brings it back. */
fun Layout.getEllipsizedRightPadding(lineIndex: Int, paint: Paint = this.paint): Float {
    val lineRight = getLineRight(lineIndex)
    if (!isLineEllipsized(lineIndex) || getParagraphDirection(lineIndex) != Layout.DIR_RIGHT_TO_LEFT || width >= lineRight) return 0f
    val ellipsisIndex = getLineStart(lineIndex) + getEllipsisStart(lineIndex)
    val length = lineRight - getPrimaryHorizontal(ellipsisIndex) + paint.measureText(EllipsisChar)
    val divideFactor = if (getParagraphAlignment(lineIndex) == Layout.Alignment.ALIGN_CENTER) 2 else 1
    return width - lineRight - (width - length) / divideFactor
}
