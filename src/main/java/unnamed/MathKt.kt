/*
 * Sign, base-2 logarithm and rounding helpers built on java.lang.Math. Each rounding helper shown
 * rejects NaN with IllegalArgumentException.
 */
package unnamed

public fun Int.sign(): Int = Integer.signum(this)

public fun Long.sign(): Int = java.lang.Long.signum(this)

public fun log2(x: Double): Double = Math.log(x) / FloatingPointConstants.ln2

public fun log2(x: Float): Float = (Math.log(x.toDouble()) / FloatingPointConstants.ln2).toFloat()

public fun Double.roundToInt(): Int {
    if (isNaN()) throw IllegalArgumentException("Cannot round NaN value.")
    return when {
        // Out-of-range doubles are clamped before Math.round, because its Long result would
        // otherwise wrap when narrowed by toInt.
        this > Int.MAX_VALUE -> Int.MAX_VALUE
        this < Int.MIN_VALUE -> Int.MIN_VALUE
        else -> Math.round(this).toInt()
    }
}

public fun Float.roundToInt(): Int {
    if (isNaN()) throw IllegalArgumentException("Cannot round NaN value.")
    return Math.round(this)
}

public fun Double.roundToLong(): Long {
    if (isNaN()) throw IllegalArgumentException("Cannot round NaN value.")
    return Math.round(this)
}

public fun Float.roundToLong(): Long = roundFloatToLong(this)
