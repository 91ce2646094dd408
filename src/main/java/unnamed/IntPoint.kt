package unnamed

/** Two ints packed into one long: x in the high half, y in the low half. */
@JvmInline
value class IntPoint(private val packedValue: Long) {
    val x: Int
        get() = (packedValue shr 32).toInt()

    val y: Int
        get() = (packedValue and 0xFFFFFFFFL).toInt()

    fun copy(x: Int = this.x, y: Int = this.y): IntPoint =
        IntPoint((x.toLong() shl 32) or (y.toLong() and 0xFFFFFFFFL))

    operator fun minus(other: IntPoint): IntPoint =
        IntPoint(((x - other.x).toLong() shl 32) or ((y - other.y).toLong() and 0xFFFFFFFFL))

    operator fun plus(other: IntPoint): IntPoint =
        IntPoint(((x + other.x).toLong() shl 32) or ((y + other.y).toLong() and 0xFFFFFFFFL))

    override fun toString(): String = "($x, $y)"

    companion object {
        val Zero = IntPoint(0L)
    }
}
