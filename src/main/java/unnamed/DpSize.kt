package unnamed

import androidx.compose.ui.unit.Dp

// Both halves hold float bits: height in the high 32 bits, width in the low 32 bits.
@JvmInline
value class DpSize internal constructor(private val packedValue: Long) {
    val width: Dp
        get() = Dp(Float.fromBits((packedValue and 0xFFFFFFFFL).toInt()))

    val height: Dp
        get() = Dp(Float.fromBits((packedValue shr 32).toInt()))

    override fun toString(): String = when (packedValue) {
        Unspecified.packedValue -> "DpSize.Unspecified"
        else -> "$height x $width"
    }

    companion object {
        /**
         * Zero packs 0f into both halves.
         */
        val Zero: DpSize = DpSize(0L)

        /**
         * Unspecified is a fixed bit pattern; toString compares raw bits and never prints its
         * dimensions.
         */
        val Unspecified: DpSize = DpSize(9205357640488583168L)
    }
}
