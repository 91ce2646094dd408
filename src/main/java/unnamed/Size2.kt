package unnamed

import kotlin.jvm.JvmInline

@JvmInline
value class Size2 constructor(val packedValue: Long) {
    override fun toString(): String =
        if (packedValue != 0x7FC000007FC00000L) {
            "Size(${
                height().roundToDecimals(1)
            }, ${width().roundToDecimals(1)})"
        } else {
            "Size.Unspecified"
        }

    fun width(): Float {
        // Unspecified holds NaN in both halves, so reading a dimension from it is reported through
        // ErrorUtils.fail.
        if (packedValue == 0x7FC000007FC00000L) {
            ErrorUtils.fail("Size is unspecified")
        }
        return Float.fromBits((packedValue and 0xFFFFFFFFL).toInt())
    }

    fun height(): Float {
        if (packedValue == 0x7FC000007FC00000L) {
            ErrorUtils.fail("Size is unspecified")
        }
        return Float.fromBits((packedValue shr 32).toInt())
    }

    val minDimension: Float
        get() {
            if (packedValue == 0x7FC000007FC00000L) {
                ErrorUtils.fail("Size is unspecified")
            }
            // Sign bits are masked off, so both halves are compared as absolute values.
            val height = Float.fromBits(((packedValue shr 32) and 0x7FFFFFFFL).toInt())
            val width = Float.fromBits((packedValue and 0x7FFFFFFFL).toInt())
            return kotlin.math.min(height, width)
        }

    fun isEmpty(): Boolean {
        if (packedValue == 0x7FC000007FC00000L) {
            ErrorUtils.fail("Size is unspecified")
        }
        // Clears every half whose sign bit is set before testing the halves.
        val truncBits = packedValue and
            (((packedValue and 0x8000000080000000UL.toLong()) ushr 31) * -1).inv()
        return (truncBits and 0xFFFFFFFFL and (truncBits ushr 32)) == 0L
    }

    companion object {
        val Zero: Size2 = Size2(0L)

        // Both halves hold NaN bits.
        val Unspecified: Size2 = Size2(0x7FC000007FC00000L)
    }
}
