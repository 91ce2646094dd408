/*
 * Turns a text range border's corner radius expression into an eight-value radii array, giving
 * every corner the same radius in pixels.
 */
package unnamed

import android.util.DisplayMetrics

import com.yandex.div.core.view2.divs.dpToPx
import com.yandex.div2.DivTextRangeBorder

fun buildCornerRadii(
    border: DivTextRangeBorder,
    metrics: DisplayMetrics,
    rhsResolver: ExpressionResolver,
): FloatArray {
    val radiusExpr = border.cornerRadius
    val standardRadius = radiusExpr?.evaluate(rhsResolver).dpToPx(metrics).toFloat()

    // The eight entries are x and y radii for four corners, and all of them are equal here.
    return floatArrayOf(
        standardRadius,
        standardRadius,
        standardRadius,
        standardRadius,
        standardRadius,
        standardRadius,
        standardRadius,
        standardRadius
    )
}
