package unnamed

import androidx.compose.ui.geometry.CornerRadius

import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.b
import androidx.compose.ui.graphics.f
import androidx.compose.ui.graphics.i

/**
 * On each edge, the two corner radii must fit within that side. Example: width 10 with top radii 6
 * and 6 fails. Otherwise the corner ellipses overlap and the quadrant test below would be wrong.
 */
private fun hasValidCornerRadii(roundRect: RoundRect): Boolean {
    return CornerRadius.x(roundRect.topLeftCornerRadius) +
            CornerRadius.x(roundRect.topRightCornerRadius) <= roundRect.width &&
            CornerRadius.x(roundRect.bottomLeftCornerRadius) +
            CornerRadius.x(roundRect.bottomRightCornerRadius) <= roundRect.width &&
            CornerRadius.y(roundRect.topLeftCornerRadius) +
            CornerRadius.y(roundRect.bottomLeftCornerRadius) <= roundRect.height &&
            CornerRadius.y(roundRect.topRightCornerRadius) +
            CornerRadius.y(roundRect.bottomRightCornerRadius) <= roundRect.height
}

/**
 * Возвращаем, содержится ли точка в граница outline
 */
fun containsPoint(
    outline: f,
    x: Float,
    y: Float,
    tmpTouchPointPath: Path? = null,
    tmpOpPath: Path? = null,
): Boolean {
    return when (outline) {
        is f.b -> {
            // Быстрый путь в случае Rect
            rectContainsPoint(outline.b(), x, y)
        }
        is f.c -> {
            roundedRectContainsPoint(outline, x, y, tmpTouchPointPath, tmpOpPath)
        }
        is f.a -> {
            // Для произвольного outline делаем проверку содержания на основе path
            pathContainsPoint(outline.b(), x, y, tmpTouchPointPath, tmpOpPath)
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
    // The probe is a 0.01 by 0.01 square centred on the point. A non-empty result means the point
    // lies inside the path.
    val op = tmpTouchPointPath ?: b.a()
    op.s(FloatRect(x - 0.005f, y - 0.005f, x + 0.005f, y + 0.005f))
    val result = tmpOpPath ?: b.a()
    result.u(path, op, i.a.b())
    val isEmpty = result.isEmpty
    // Both paths are reset so that passed-in reusable paths start empty on the next call.
    result.reset()
    op.reset()
    return !isEmpty
}

private fun rectContainsPoint(rect: FloatRect, x: Float, y: Float): Boolean {
    // Half-open bounds: for left 0 and right 10, x=0 is inside and x=10 is outside. This matches
    // the bounds check in roundedRectContainsPoint.
    return rect.left <= x && x < rect.right &&
            rect.top <= y && y < rect.bottom
}

private fun roundedRectContainsPoint(
    outline: f.c,
    x: Float,
    y: Float,
    touchPointPath: Path?,
    opPath: Path?,
): Boolean {
    val rrect = outline.b()

    if (x < rrect.left ||
        x >= rrect.right ||
        y < rrect.top ||
        y >= rrect.bottom
    ) {
        return false
    }
    // Falls back to the path test when the radii overlap.
    if (!hasValidCornerRadii(rrect)) {
        return pathContainsPoint(
            (opPath ?: b.a()).apply {
                g(rrect)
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

    // Each ellipse centre is inset from its corner by that corner's radii.
    val topLeftCenterX = left + CornerRadius.x(rrect.topLeftCornerRadius)
    val topLeftCenterY = top + CornerRadius.y(rrect.topLeftCornerRadius)

    val topRightCenterX = right - CornerRadius.x(rrect.topRightCornerRadius)
    val topRightCenterY = top + CornerRadius.y(rrect.topRightCornerRadius)

    val bottomRightCenterX = right - CornerRadius.x(rrect.bottomRightCornerRadius)
    val bottomRightCenterY = bottom - CornerRadius.y(rrect.bottomRightCornerRadius)

    val bottomLeftCenterY = bottom - CornerRadius.y(rrect.bottomLeftCornerRadius)
    val bottomLeftCenterX = left + CornerRadius.x(rrect.bottomLeftCornerRadius)

    return when {
        // With valid radii, the four corner regions cannot overlap, so the order of branches does
        // not change the result. A zero radius never reaches the ellipse test, because the bounds
        // check already excludes those points.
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
    cornerRadius: Long,
    centerX: Float,
    centerY: Float,
): Boolean {
    val normalizedX = x - centerX
    val normalizedY = y - centerY
    val cornerRadiusX = CornerRadius.x(cornerRadius)
    val cornerRadiusY = CornerRadius.y(cornerRadius)
    // For radii 4 by 4 centred at (4,4), the point (1,1) gives 9/16 + 9/16 = 1.125, which is
    // greater than 1, so it is outside.
    return ((normalizedX * normalizedX) / (cornerRadiusX * cornerRadiusX) +
            (normalizedY * normalizedY) / (cornerRadiusY * cornerRadiusY)) <= 1.0f
}
