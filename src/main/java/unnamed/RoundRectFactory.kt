package unnamed

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.RoundRect

/**
 * Creates rounded rectangle where all corners have same [radiusX] and [radiusY] values with origin
 * of left top corner: ([left], [top]) and bottom right corner ([right], [bottom]).
 */
fun roundRect(
    left: Float,
    top: Float,
    right: Float,
    bottom: Float,
    radiusX: Float,
    radiusY: Float
): RoundRect {
    // One CornerRadius is shared by all four corners, so the corners are always uniform. For
    // example, radiusX 8 and radiusY 4 give every corner an 8×4 ellipse, and isSimple is then
    // false because x and y differ.
    val cornerRadius = CornerRadius(radiusX, radiusY)
    return RoundRect(left, top, right, bottom, cornerRadius, cornerRadius, cornerRadius, cornerRadius)
}

/**
 * Creates a rounded rectangle from the bounds of [rect], with the given radius for each corner:
 * [topLeft], [topRight], [bottomRight] and [bottomLeft].
 */
fun roundRectWithCorners(
    rect: FloatRect,
    topLeft: CornerRadius,
    topRight: CornerRadius,
    bottomRight: CornerRadius,
    bottomLeft: CornerRadius
): RoundRect {
    // Corners run clockwise from top-left, matching the RoundRect constructor. Swapping
    // bottomRight and bottomLeft would mirror the lower corners.
    return RoundRect(rect.left, rect.top, rect.right, rect.bottom, topLeft, topRight, bottomRight, bottomLeft)
}

/**
 * Creates a rounded rectangle from [left], [top], [right] and [bottom].
 * The corners will all have the same given corner radius
 */
fun roundRectWithCornerRadius(
    left: Float,
    top: Float,
    right: Float,
    bottom: Float,
    cornerRadius: CornerRadius
) = roundRect(left, top, right, bottom, cornerRadius.x, cornerRadius.y)

/**
 * The [FloatRect] representing the bounding rectangle of the [RoundRect].
 */
val RoundRect.boundingRect
    get() = FloatRect(left, top, right, bottom)

/**
 * Returns true if all of the corner radii have the same elliptical radii (x and y radii).
 */
val RoundRect.isSimple
    get() =
        topLeftCornerRadius.x == topLeftCornerRadius.y &&
                topLeftCornerRadius.x == topRightCornerRadius.x &&
                topLeftCornerRadius.x == topRightCornerRadius.y &&
                topLeftCornerRadius.x == bottomRightCornerRadius.x &&
                topLeftCornerRadius.x == bottomRightCornerRadius.y &&
                topLeftCornerRadius.x == bottomLeftCornerRadius.x &&
                topLeftCornerRadius.x == bottomLeftCornerRadius.y
