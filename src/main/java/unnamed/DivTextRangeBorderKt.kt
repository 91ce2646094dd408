package unnamed

import android.util.DisplayMetrics

import com.yandex.div.core.view2.divs.H
import com.yandex.div2.DivTextRangeBorder

/**
 * Returns eight equal values, an x/y radius pair for each of the four corners, as Android
 * corner-radii arrays expect.
 */
fun buildCornerRadii(
    border: DivTextRangeBorder,
    metrics: DisplayMetrics,
    rhsResolver: Hm1,
): FloatArray {
    val radiusExpr = border.a
    val standardRadius = radiusExpr?.b(rhsResolver).H(metrics).toFloat()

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
