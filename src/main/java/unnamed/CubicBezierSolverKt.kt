/*
 * Finds parameter values on cubic Bézier curves and the vertical bounds of a curve segment,
 * working on one coordinate at a time. solveCubicRoot turns four control values into power-basis
 * coefficients and picks a linear, quadratic, Cardano or trigonometric solve. It returns the first
 * root that lands in [0, 1]. boundsOfCurve finds the derivative's zeros with solveQuadraticRoots,
 * adds one more candidate through addRoot, and takes the min and max over the endpoints and those
 * parameters. Every candidate goes through the same clamp, which snaps values a hair outside [0,
 * 1] to the edge and turns the rest into NaN.
 */
package unnamed

import androidx.compose.ui.util.packFloats

import kotlin.math.abs
import kotlin.math.acos
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sqrt

/**
 * Always writes roots[index], either the clamped value or NaN, and returns 1 only when the value
 * is kept. For example, -5e-7 is stored as 0 and counted, while 1.5 is stored as NaN and not
 * counted, so the caller's next write lands on the same slot. A NaN input fails both comparisons,
 * is stored as is and returns 0.
 */
private fun storeRootIfValid(value: Float, roots: FloatArray, index: Int): Int {
    roots[index] = if (value < 0f) {
        if (value >= -8.34465E-7f) 0f else Float.NaN
    } else if (value > 1f) {
        if (value <= 1.0000008f) 1f else Float.NaN
    } else {
        value
    }

    return if (roots[index].isNaN()) 0 else 1
}

/**
 * Expands the curve to power form and applies Horner's rule. For p0=0, p1=0, p2=1, p3=1 and t=0.5:
 * b=3, c=0, a=1, result 0.5.
 */
private fun evalCubicBezier(p0: Float, p1: Float, p2: Float, p3: Float, t: Float): Float {
    val progress = t
    val b = (p2 - 2f * p1 + p0) * 3f
    val c = (p1 - p0) * 3f
    val a = ((p3 + (p1 - p2) * 3f - p0) * progress + b) * progress + c
    return a * progress + p0
}

/**
 * Value at t of a cubic Bézier whose end values are fixed at 0 and 1 and whose inner control
 * values are p1 and p2, in Horner form; p1=0, p2=1, t=0.5 returns 0.5.
 */
fun bezierCoefficient(p1: Float, p2: Float, t: Float): Float {
    return (((((p1 - p2) + 0.33333334f) * t + (p2 - (p1 * 2f))) * t + p1) * 3f * t)
}

/**
 * Returns a t in [0, 1], within the clamp tolerance, where the cubic with control values p0..p3 is
 * zero, or NaN. d, b, c and a0 are the cubic, quadratic, linear and constant coefficients.
 * Near-zero leading terms lower the degree, so the solver never divides by a vanishing
 * coefficient. With several roots in range, the one returned is the first tried, not necessarily
 * the smallest.
 */
fun solveCubicRoot(p0: Float, p1: Float, p2: Float, p3: Float): Float {
    val a0 = p0.toDouble()
    val a1 = p1.toDouble()
    val a2 = p2.toDouble()

    val b = 3.0 * (a0 - 2.0 * a1 + a2)
    val c = 3.0 * (p1 - p0)
    val d = -p0 + (p1 - p2) * 3.0 + p3

    val isNearZeroD = abs(d - 0.0) < 1.0E-7

    if (isNearZeroD) {
        val isNearZeroB = abs(b - 0.0) < 1.0E-7
        if (isNearZeroB) {
            val isNearZeroC = abs(c - 0.0) < 1.0E-7
            if (isNearZeroC) {
                // All coefficients negligible: the curve is constant and has no single root.
                return Float.NaN
            }

            // Linear case c·t + a0 = 0.
            val x = (-a0 / c).toFloat()
            return if (x < 0f) {
                if (x >= -8.34465E-7f) 0f else Float.NaN
            } else if (x > 1f) {
                if (x <= 1.0000008f) 1f else Float.NaN
            } else {
                x
            }
        } else {
            // Quadratic b·t² + c·t + a0; a negative discriminant makes sqrt return NaN, so both
            // candidates stay NaN and NaN is returned.
            val disc = sqrt(c * c - 4.0 * b * a0)
            val denom = 2.0 * b

            val x1 = (((-c + disc) / denom).toFloat())
            val x1Result = if (x1 < 0f) {
                if (x1 >= -8.34465E-7f) 0f else Float.NaN
            } else if (x1 > 1f) {
                if (x1 <= 1.0000008f) 1f else Float.NaN
            } else {
                x1
            }

            if (!x1Result.isNaN()) {
                return x1Result
            }

            val x2 = (((-c - disc) / denom).toFloat())
            return if (x2 < 0f) {
                if (x2 >= -8.34465E-7f) 0f else Float.NaN
            } else if (x2 > 1f) {
                if (x2 <= 1.0000008f) 1f else Float.NaN
            } else {
                x2
            }
        }
    } else {
        // Dividing by d gives a monic cubic; p and q are its depressed-cubic terms, and the sign
        // of disc = q² + p³ selects the case.
        val bOverD = b / d
        val cOverD = c / d
        val p = ((3.0 * cOverD) - (bOverD * bOverD)) / 9.0
        val q = ((2.0 * bOverD * bOverD * bOverD) - (9.0 * bOverD * cOverD) + (27.0 * (a0 / d))) / 54.0

        val p3Cubed = p * p * p
        val disc = q * q + p3Cubed

        val trig1 = bOverD / 3.0
        return if (disc < 0.0) {
            val r = sqrt(-p3Cubed)
            // Clamped because rounding can push the ratio just past ±1, where acos would return
            // NaN.
            var ratio = -q / r
            if (ratio < -1.0) ratio = -1.0
            if (ratio > 1.0) ratio = 1.0
            val phi = acos(ratio)
            // 2·cbrt(sqrt(-p³)) equals 2·sqrt(-p), the amplitude of the three cosine roots.
            val scale = 2.0 * FastMath.fastCbrt(r.toFloat()).toDouble()

            val x1 = (scale * cos(phi / 3.0) - trig1).toFloat()
            val x1Result = if (x1 < 0f) {
                if (x1 >= -8.34465E-7f) 0f else Float.NaN
            } else if (x1 > 1f) {
                if (x1 <= 1.0000008f) 1f else Float.NaN
            } else {
                x1
            }

            if (!x1Result.isNaN()) {
                return x1Result
            }

            val x2 = (scale * cos((phi + 2.0 * Math.PI) / 3.0) - trig1).toFloat()
            val x2Result = if (x2 < 0f) {
                if (x2 >= -8.34465E-7f) 0f else Float.NaN
            } else if (x2 > 1f) {
                if (x2 <= 1.0000008f) 1f else Float.NaN
            } else {
                x2
            }

            if (!x2Result.isNaN()) {
                return x2Result
            }

            val x3 = (scale * cos((phi + 4.0 * Math.PI) / 3.0) - trig1).toFloat()
            if (x3 < 0f) {
                if (x3 >= -8.34465E-7f) 0f else Float.NaN
            } else if (x3 > 1f) {
                if (x3 <= 1.0000008f) 1f else Float.NaN
            } else {
                x3
            }
        } else if (disc == 0.0) {
            // disc is exactly zero, so there are repeated roots: 2u - b/(3d) is single and -u -
            // b/(3d) is double.
            val u = -FastMath.fastCbrt(q.toFloat())
            val value = 2f * u - trig1.toFloat()

            val x1 = value
            val x1Result = if (x1 < 0f) {
                if (x1 >= -8.34465E-7f) 0f else Float.NaN
            } else if (x1 > 1f) {
                if (x1 <= 1.0000008f) 1f else Float.NaN
            } else {
                x1
            }

            if (!x1Result.isNaN()) {
                return x1Result
            }

            val value2 = (-u) - trig1.toFloat()
            val x2 = value2
            if (x2 < 0f) {
                if (x2 >= -8.34465E-7f) 0f else Float.NaN
            } else if (x2 > 1f) {
                if (x2 <= 1.0000008f) 1f else Float.NaN
            } else {
                x2
            }
        } else {
            val s = sqrt(disc)
            val u1 = FastMath.fastCbrt((-q + s).toFloat())
            // Subtracting cbrt(q + s) is the same as adding cbrt(-q - s), giving Cardano's single
            // real root.
            val u2 = FastMath.fastCbrt((q + s).toFloat())
            val root = u1 - u2 - trig1
            val rootFloat = root.toFloat()
            if (rootFloat < 0f) {
                if (rootFloat >= -8.34465E-7f) 0f else Float.NaN
            } else if (rootFloat > 1f) {
                if (rootFloat <= 1.0000008f) 1f else Float.NaN
            } else {
                rootFloat
            }
        }
    }
}

/**
 * Returns the min and max of the curve over t in [0, 1], packed by packFloats with min first. b, c
 * and d are control values of the derivative, a quadratic Bézier. Candidates are written from
 * index onward, so roots needs room for index + 3 entries.
 */
fun boundsOfCurve(p0y: Float, p1y: Float, p2y: Float, p3y: Float, roots: FloatArray, index: Int): Long {
    val b = 3.toFloat() * (p1y - p0y)
    val c = 3.toFloat() * (p2y - p1y)
    val d = 3.toFloat() * (p3y - p2y)
    var rootCount = solveQuadraticRoots(b, c, d, roots, index)

    // Zero of the derivative's own derivative, the inflection parameter. If denom1 is 0, t becomes
    // ±Infinity or NaN, which addRoot rejects, so it counts 0.
    val denom1 = 2.toFloat() * (d - c) - 2.toFloat() * (c - b)
    val numer1 = 2.toFloat() * (c - b)
    val t = -numer1 / denom1
    rootCount += addRoot(t, roots, index + rootCount)

    // The endpoints at t=0 and t=1 always count; interior candidates can only widen the range.
    var minVal = min(p0y, p3y)
    var maxVal = max(p0y, p3y)

    for (i in 0 until rootCount) {
        val progress = roots[index + i]
        val curveVal = evalCubicBezier(p0y, p1y, p2y, p3y, progress)

        val newMin = min(minVal, curveVal)
        minVal = newMin

        val newMax = max(maxVal, curveVal)
        maxVal = newMax
    }

    return packFloats(minVal, maxVal)
}

/**
 * Public form of the clamp-and-store step; returns 1 if a root was kept.
 */
fun addRoot(value: Float, roots: FloatArray, index: Int): Int {
    return storeRootIfValid(value, roots, index)
}

/**
 * Solves a(1-t)² + 2b·t(1-t) + c·t² = 0 and writes in-range roots in ascending order from index,
 * returning 0 to 2. Example: a=1, b=-1, c=1 gives denom1=4, inner=0 and both roots 0.5, so the
 * duplicate is dropped and 1 is returned.
 */
private fun solveQuadraticRoots(a: Float, b: Float, c: Float, roots: FloatArray, index: Int): Int {
    val a1 = a.toDouble()
    val a2 = b.toDouble()
    val a3 = c.toDouble()

    val denom1 = a1 - 2.0 * a2 + a3
    if (denom1 == 0.0) {
        // With a zero leading coefficient the curve is a + 2(b-a)t and a = 2b - c, so the root is
        // (2b - c)/(2b - 2c); b == c means a constant curve with no root.
        if (a2 == a3) {
            return 0
        }

        val num = 2.0 * a2 - a3
        val denom = 2.0 * a2 - 2.0 * a3
        val r = (num / denom).toFloat()
        return storeRootIfValid(r, roots, index)
    }

    val inner = (a2 * a2 - a3 * a1)
    // A negative inner gives NaN here, so both candidates are rejected and the count is 0.
    val sqrtInner = sqrt(inner)
    val numBase = -sqrtInner
    val c0 = -a1 + a2

    val r1 = (-(numBase + c0) / denom1).toFloat()
    val count1 = storeRootIfValid(r1, roots, index)

    val r2 = (numBase - c0) / denom1
    // Written at index + count1, so a rejected first root is overwritten and leaves no gap.
    val count2 = storeRootIfValid(r2.toFloat(), roots, index + count1)

    val total = count1 + count2
    // Sorts the two stored roots ascending; equal roots are counted once, and the copy stays in
    // the slot past the count.
    if (total > 1) {
        val x = roots[index]
        val y = roots[index + 1]
        if (x > y) {
            roots[index] = y
            roots[index + 1] = x
        } else if (x == y) {
            return total - 1
        }
    }

    return total
}
