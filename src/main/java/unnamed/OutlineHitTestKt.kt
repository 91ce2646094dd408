/*
 * Tests whether a point lies inside a Compose Outline. Rectangles use a half-open bounds check,
 * and rounded rectangles use bounds plus a per-corner ellipse test. Generic shapes are tested by
 * intersecting their path with a tiny square around the point. Rounded rectangles whose corner
 * radii overlap fall back to the path test. Callers may pass two scratch Paths for reuse, and both
 * are reset after each path test.
 */
package unnamed

import androidx.compose.ui.geometry.CornerRadius

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathOperation

/**
 * True when, on every side, the two corner radii along it fit within its length; e.g. width 100
 * with top radii 60 and 50 sums to 110 and fails.
 */
private fun hasValidCornerRadii(roundRect: RoundRect): Boolean {
    return roundRect.topLeftCornerRadius.x +
            roundRect.topRightCornerRadius.x <= roundRect.width &&
            roundRect.bottomLeftCornerRadius.x +
            roundRect.bottomRightCornerRadius.x <= roundRect.width &&
            roundRect.topLeftCornerRadius.y +
            roundRect.bottomLeftCornerRadius.y <= roundRect.height &&
            roundRect.topRightCornerRadius.y +
            roundRect.bottomRightCornerRadius.y <= roundRect.height
}

/**
 * Возвращаем, содержится ли точка в граница outline
 */
fun containsPoint(
    outline: Outline,
    x: Float,
    y: Float,
    tmpTouchPointPath: Path? = null,
    tmpOpPath: Path? = null,
): Boolean {
    return when (outline) {
        is Outline.Rectangle -> {
            // Быстрый путь в случае Rect
            rectContainsPoint(outline.rect, x, y)
        }
        is Outline.Rounded -> {
            roundedRectContainsPoint(outline, x, y, tmpTouchPointPath, tmpOpPath)
        }
        is Outline.Generic -> {
            // Для произвольного outline делаем проверку содержания на основе path
            pathContainsPoint(outline.path, x, y, tmpTouchPointPath, tmpOpPath)
        }
    }
}

/**
 * Проверяет содержание точки через пересечение Path с маленьким прямоугольником вокруг точки
 */
private fun pathContainsPoint(
    path: Path,
    x: Float,
    y: Float,
    tmpTouchPointPath: Path?,
    tmpOpPath: Path?,
): Boolean {
    // The point becomes a square of side 0.01, and a non-empty intersection with the path counts
    // as a hit.
    val op = tmpTouchPointPath ?: Path()
    op.addRect(Rect(x - 0.005f, y - 0.005f, x + 0.005f, y + 0.005f))
    val result = tmpOpPath ?: Path()
    result.op(path, op, PathOperation.Intersect)
    val isEmpty = result.isEmpty
    result.reset()
    op.reset()
    return !isEmpty
}

/**
 * Left and top edges count as inside and right and bottom do not, so x equal to right is a miss.
 */
private fun rectContainsPoint(rect: Rect, x: Float, y: Float): Boolean {
    return rect.left <= x && x < rect.right &&
            rect.top <= y && y < rect.bottom
}

private fun roundedRectContainsPoint(
    outline: Outline.Rounded,
    x: Float,
    y: Float,
    touchPointPath: Path?,
    opPath: Path?,
): Boolean {
    val rrect = outline.roundRect

    // Points outside the bounds are rejected with the same half-open rule before any corner math.
    if (x < rrect.left ||
        x >= rrect.right ||
        y < rrect.top ||
        y >= rrect.bottom
    ) {
        return false
    }
    if (!hasValidCornerRadii(rrect)) {
        return pathContainsPoint(
            (opPath ?: Path()).apply {
                addRoundRect(rrect)
            },
            x,
            y,
            touchPointPath,
            opPath,
        )
    }

    val left = rrect.left
    val top = rrect.top
    val right = rrect.right
    val bottom = rrect.bottom

    // Each ellipse centre is inset from its corner by that corner's radii; a zero radius puts the
    // centre on the edge, so the bounds check keeps that corner's branch from being taken.
    val topLeftCenterX = left + rrect.topLeftCornerRadius.x
    val topLeftCenterY = top + rrect.topLeftCornerRadius.y

    val topRightCenterX = right - rrect.topRightCornerRadius.x
    val topRightCenterY = top + rrect.topRightCornerRadius.y

    val bottomRightCenterX = right - rrect.bottomRightCornerRadius.x
    val bottomRightCenterY = bottom - rrect.bottomRightCornerRadius.y

    val bottomLeftCenterY = bottom - rrect.bottomLeftCornerRadius.y
    val bottomLeftCenterX = left + rrect.bottomLeftCornerRadius.x

    // Only points in a corner box beyond the ellipse centre need the ellipse test, and anything
    // else within the bounds is a hit. E.g. a top-left radius (20,10) at the origin gives centre
    // (20,10), and point (5,3) yields 225/400 + 49/100 = 1.05, a miss.
    return when {
        x < topLeftCenterX && y < topLeftCenterY -> {
            ellipseContainsPoint(
                x, y, rrect.topLeftCornerRadius,
                topLeftCenterX, topLeftCenterY
            )
        }
        x < bottomLeftCenterX && y > bottomLeftCenterY -> {
            ellipseContainsPoint(
                x, y, rrect.bottomLeftCornerRadius,
                bottomLeftCenterX, bottomLeftCenterY
            )
        }
        x > topRightCenterX && y < topRightCenterY -> {
            ellipseContainsPoint(
                x, y, rrect.topRightCornerRadius,
                topRightCenterX, topRightCenterY
            )
        }
        x > bottomRightCenterX && y > bottomRightCenterY -> {
            ellipseContainsPoint(
                x, y, rrect.bottomRightCornerRadius,
                bottomRightCenterX, bottomRightCenterY
            )
        }
        else -> true
    }
}

private fun ellipseContainsPoint(
    x: Float,
    y: Float,
    cornerRadius: CornerRadius,
    centerX: Float,
    centerY: Float,
): Boolean {
    val normalizedX = x - centerX
    val normalizedY = y - centerY
    val cornerRadiusX = cornerRadius.x
    val cornerRadiusY = cornerRadius.y
    // Ellipse equation on offsets from the centre; a value of exactly 1 lies on the curve and
    // counts as inside.
    return ((normalizedX * normalizedX) / (cornerRadiusX * cornerRadiusX) +
            (normalizedY * normalizedY) / (cornerRadiusY * cornerRadiusY)) <= 1.0f
}
