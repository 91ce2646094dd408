// Stand-in for Compose ui-text's Android ellipsis paddings (Android-only, not in the served desktop jars): how far an ellipsized line drawn outside the layout's width must move back into it.
package androidx.compose.ui.text.android.style

import android.graphics.Paint
import android.text.Layout
import androidx.compose.ui.text.android.isLineEllipsized

/** A left-to-right ellipsized line that starts left of zero: the distance that brings its start back to zero. */
fun Layout.getEllipsizedLeftPadding(lineIndex: Int, paint: Paint = this.paint): Float {
    val lineLeft = getLineLeft(lineIndex)
    val shifted = isLineEllipsized(lineIndex) && getParagraphDirection(lineIndex) == Layout.DIR_LEFT_TO_RIGHT && lineLeft < 0
    return if (shifted) -lineLeft else 0f
}

/** A right-to-left ellipsized line that ends right of the width: the (negative) distance that brings its end back to the width. */
fun Layout.getEllipsizedRightPadding(lineIndex: Int, paint: Paint = this.paint): Float {
    val lineRight = getLineRight(lineIndex)
    val shifted = isLineEllipsized(lineIndex) && getParagraphDirection(lineIndex) == Layout.DIR_RIGHT_TO_LEFT && lineRight > width
    return if (shifted) width - lineRight else 0f
}
