/*
 * Wraps a packed 64-bit color whose low 6 bits hold a color-space id, and that id decides how the
 * other bits are read. With id 0, the top 32 bits hold 8-bit alpha, red, green and blue, each
 * divided by 255. With any other id, red, green and blue are half-precision floats at bits 48, 32
 * and 16, and alpha is a 10-bit field at bit 6 divided by 1023. The getters decode on every read,
 * and copy rebuilds a color through ColorFactory in the same color space.
 */
package unnamed

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.colorspace.i

@Immutable
@kotlin.jvm.JvmInline
internal value class Color2(val value: ULong) {

    companion object {
        val Black = ColorFactory.fromLong(0xFF000000)
        val DarkGray = ColorFactory.fromLong(0xFF444444)
        val Gray = ColorFactory.fromLong(0xFF888888)
        val LightGray = ColorFactory.fromLong(0xFFCCCCCC)
        val White = ColorFactory.fromLong(0xFFFFFFFF)
        val Red = ColorFactory.fromLong(0xFFFF0000)
        val Green = ColorFactory.fromLong(0xFF00FF00)
        val Blue = ColorFactory.fromLong(0xFF0000FF)
        val Yellow = ColorFactory.fromLong(0xFFFFFF00)
        val Cyan = ColorFactory.fromLong(0xFF00FFFF)
        val Magenta = ColorFactory.fromLong(0xFFFF00FF)
        val Transparent = ColorFactory.fromArgb(0)
        val Unspecified = ColorFactory.fromComponents(
            0.0f,
            0.0f,
            0.0f,
            0.0f,
            androidx.compose.ui.graphics.colorspace.e.y()
        )
    }

    val alpha: Float
        get() {
            // With id 0, alpha is bits 56 to 63, so 0xFF gives 255 / 255 = 1.0. Otherwise the
            // 10-bit field at bits 6 to 15 is used, so 1023 gives 1.0 and 512 gives about 0.5.
            return if (value and 0x3fUL == 0x00UL) {
                (value shr 56 and 0xffUL).toFloat() / 255.0f
            } else {
                (value shr 6 and 0x3ffUL).toFloat() / 1023.0f
            }
        }

    val red: Float
        get() {
            // With id 0, red is the byte at bits 48 to 55, so 0x88 gives 136 / 255 ≈ 0.533.
            // Otherwise bits 48 to 63 hold an IEEE half-precision float, which is widened below.
            return if (value and 0x3fUL == 0x00UL) {
                (value shr 48 and 0xffUL).toFloat() / 255.0f
            } else {
                // Half-precision component, expanded to a 32-bit float
                val half = (value shr 48 and 0xffffUL).toShort().toInt()
                // toShort sign-extends, so the exponent below masks with 0xffff before shifting.
                // Without the mask, ushr would pull in the extended sign bits.
                val sign = half and 0x8000
                var exponent = (half and 0xffff) ushr 10 and 0x1f
                val mantissa = half and 0x3ff
                var outMantissa = 0
                // Exponent 0 means zero or subnormal. With mantissa 0 the code falls through with
                // exponent 0 and mantissa 0, giving +0.0 or -0.0 from the sign alone.
                if (exponent == 0) {
                    if (mantissa != 0) {
                        // A subnormal is rebuilt by placing its 10 mantissa bits in a float with a
                        // fixed exponent and subtracting HalfFloat.denormalOffset(). The sign is
                        // applied afterwards.
                        val denormal = Float.fromBits(mantissa + 0x3f000000) - HalfFloat.denormalOffset()
                        return if (sign == 0) denormal else -denormal
                    }
                } else {
                    // A half mantissa has 10 bits and a float mantissa has 23, so a shift of 13
                    // aligns them.
                    outMantissa = mantissa shl 13
                    // Half exponent 31 means infinity or NaN, so it maps to the float's all-ones
                    // exponent 255. A nonzero mantissa also gets bit 22 set, which keeps the NaN a
                    // quiet NaN.
                    if (exponent == 0x1f) {
                        exponent = 0xff
                        if (outMantissa != 0) {
                            outMantissa = outMantissa or 0x400000
                        }
                    } else {
                        // This rebiases from the half bias of 15 to the float bias of 127, a
                        // difference of 112. For example, 0x3C00 has exponent 15, which becomes
                        // 127 with mantissa 0, the bits of 1.0f.
                        exponent += 112
                    }
                }
                // Shifting the half sign bit 0x8000 left by 16 moves it to bit 31, the float sign
                // bit.
                Float.fromBits((exponent shl 23) or (sign shl 16) or outMantissa)
            }
        }

    val green: Float
        get() {
            // With id 0, green is bits 40 to 47. Otherwise the half float in bits 32 to 47 is
            // widened exactly as for red.
            return if (value and 0x3fUL == 0x00UL) {
                (value shr 40 and 0xffUL).toFloat() / 255.0f
            } else {
                // Half-precision component, expanded to a 32-bit float
                val half = (value shr 32 and 0xffffUL).toShort().toInt()
                val sign = half and 0x8000
                var exponent = (half and 0xffff) ushr 10 and 0x1f
                val mantissa = half and 0x3ff
                var outMantissa = 0
                if (exponent == 0) {
                    if (mantissa != 0) {
                        val denormal = Float.fromBits(mantissa + 0x3f000000) - HalfFloat.denormalOffset()
                        return if (sign == 0) denormal else -denormal
                    }
                } else {
                    outMantissa = mantissa shl 13
                    if (exponent == 0x1f) {
                        exponent = 0xff
                        if (outMantissa != 0) {
                            outMantissa = outMantissa or 0x400000
                        }
                    } else {
                        exponent += 112
                    }
                }
                Float.fromBits((exponent shl 23) or (sign shl 16) or outMantissa)
            }
        }

    val blue: Float
        get() {
            // With id 0, blue is bits 32 to 39. Otherwise the half float in bits 16 to 31 is
            // widened exactly as for red.
            return if (value and 0x3fUL == 0x00UL) {
                (value shr 32 and 0xffUL).toFloat() / 255.0f
            } else {
                // Half-precision component, expanded to a 32-bit float
                val half = (value shr 16 and 0xffffUL).toShort().toInt()
                val sign = half and 0x8000
                var exponent = (half and 0xffff) ushr 10 and 0x1f
                val mantissa = half and 0x3ff
                var outMantissa = 0
                if (exponent == 0) {
                    if (mantissa != 0) {
                        val denormal = Float.fromBits(mantissa + 0x3f000000) - HalfFloat.denormalOffset()
                        return if (sign == 0) denormal else -denormal
                    }
                } else {
                    outMantissa = mantissa shl 13
                    if (exponent == 0x1f) {
                        exponent = 0xff
                        if (outMantissa != 0) {
                            outMantissa = outMantissa or 0x400000
                        }
                    } else {
                        exponent += 112
                    }
                }
                Float.fromBits((exponent shl 23) or (sign shl 16) or outMantissa)
            }
        }

    /**
     * The low 6 bits, 0 to 63, are used as the index into the result of the companion call.
     */
    val colorSpace: androidx.compose.ui.graphics.colorspace.c
        get() = androidx.compose.ui.graphics.colorspace.e
            .l()[(value and 0x3fUL).toInt()]

    /**
     * Converts this color into the given color space.
     *
     * @param colorSpace The color space of the resulting color
     *
     * @return This color expressed in the specified color space
     */
    fun convert(
        colorSpace: androidx.compose.ui.graphics.colorspace.c
    ): Color2 {
        return this.colorSpace.i(colorSpace).a(this)
    }

    /**
     * Returns a copy of this color with the given components replaced,
     * keeping this color's color space.
     */
    fun copy(
        alpha: Float = this.alpha,
        red: Float = this.red,
        green: Float = this.green,
        blue: Float = this.blue
    ): Color2 {
        // fromComponents takes alpha fourth, while copy takes it first, so the two argument orders
        // must not be mixed up. The defaults reread this color, so copy(alpha = 0.5f) keeps red,
        // green, blue and the color space.
        return ColorFactory.fromComponents(
            red,
            green,
            blue,
            alpha,
            colorSpace
        )
    }

    override fun toString(): String =
        "Color(${red}, ${green}, ${blue}, ${alpha}, ${colorSpace.h()})"
}
