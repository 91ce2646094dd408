/*
 * Exposes, through a read-only property, a float constant built from raw IEEE 754 bits.
 */
package unnamed

private val ONE_F16 = Float16Codec.toHalfBits(1.0f)
private val NEG_ONE_F16 = Float16Codec.toHalfBits(-1.0f)

private val HALF = Float.fromBits(0x3f000000)

val half: Float
    get() = HALF
