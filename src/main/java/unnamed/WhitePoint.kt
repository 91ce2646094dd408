package unnamed

data class WhitePoint(val x: Float, val y: Float) {

    /**
     * Example: XYZ (1, 1, 2) gives x = 0.25, y = 0.25.
     */
    constructor(x: Float, y: Float, z: Float) : this(x / (x + y + z), y / (x + y + z))

    /**
     * Normalizes given white point to XYZ space.
     */
    fun toXyz(): FloatArray {
        return floatArrayOf(
            x / y,
            1f,
            (1f - x - y) / y
        )
    }
}
