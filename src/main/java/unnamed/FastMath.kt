package unnamed

internal object FastMath {

    /**
     * Approximate cube root: a bit-level initial guess refined with two Newton steps.
     */
    fun fastCbrt(x: Float): Float {
        val initial = java.lang.Float.intBitsToFloat(
            ((java.lang.Float.floatToRawIntBits(x).toLong() and 0x1FFFFFFFFL) / 3).toInt() + 709952852
        )
        val refined = initial - (initial - x / (initial * initial)) * 0.33333334f
        return refined - (refined - x / (refined * refined)) * 0.33333334f
    }

    /**
     * A fraction of 0 gives start and 1 gives stop. For example, lerp(0, 10, 0.25) is 2.5.
     */
    fun lerp(start: Float, stop: Float, fraction: Float) = (1 - fraction) * start + fraction * stop
}
