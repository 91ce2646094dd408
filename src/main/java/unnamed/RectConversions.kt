/*
 * Conversions among Android Rect and RectF, Compose IntRect and FloatRect that copy the four edges
 * in the same order.
 */
package unnamed

import androidx.annotation.Keep

import android.graphics.Rect
import android.graphics.RectF
import androidx.compose.ui.unit.IntRect

fun IntRect.toRect(): Rect =
    Rect(left, top, right, bottom)

/**
 * toInt truncates toward zero, so an edge of 2.9 becomes 2 and one of -2.9 becomes -2.
 */
@Keep
fun FloatRect.toRect(): Rect =
    Rect(left.toInt(), top.toInt(), right.toInt(), bottom.toInt())

fun FloatRect.toRectF(): RectF =
    RectF(left, top, right, bottom)

fun Rect.toMathRect(): IntRect =
    IntRect(left, top, right, bottom)

fun Rect.toMathRectFloat(): FloatRect =
    FloatRect(left = left.toFloat(), top = top.toFloat(), right = right.toFloat(), bottom = bottom.toFloat())

fun RectF.toMathRect(): FloatRect =
    FloatRect(left, top, right, bottom)
