package unnamed

/** Small number helpers. */
object MathUtils {
    @JvmStatic fun atLeast(value: Int, min: Int): Int = if (value < min) min else value
    @JvmStatic fun atLeast(value: Long, min: Long): Long = if (value < min) min else value
    @JvmStatic fun atLeast(value: Float, min: Float): Float = if (value < min) min else value
    @JvmStatic fun clamp(value: Int, min: Int, max: Int): Int = value.coerceIn(min, max)
    @JvmStatic fun clamp(value: Long, min: Long, max: Long): Long = value.coerceIn(min, max)
    @JvmStatic fun clamp(value: Float, min: Float, max: Float): Float = value.coerceIn(min, max)
    @JvmStatic fun clamp(value: Double, min: Double, max: Double): Double = value.coerceIn(min, max)
    @JvmStatic fun max(a: Int, b: Int): Int = maxOf(a, b)
    @JvmStatic fun max(a: Long, b: Long): Long = maxOf(a, b)
    @JvmStatic fun max(a: Float, b: Float): Float = maxOf(a, b)
    @JvmStatic fun min(a: Int, b: Int): Int = minOf(a, b)
    @JvmStatic fun min(a: Long, b: Long): Long = minOf(a, b)
    @JvmStatic fun min(a: Float, b: Float): Float = minOf(a, b)

    /** [value] rounded half up to [digits] decimal places. */
    @JvmStatic fun roundTo(value: Float, digits: Int): Float =
        java.math.BigDecimal(value.toString()).setScale(digits, java.math.RoundingMode.HALF_UP).toFloat()
}
