/*
 * Reads and orders Long values whose high 32 bits hold a float and whose low 32 bits act as a
 * flag.
 */
package unnamed

import kotlin.math.sign

object PackedFloatUtils {
    fun extractFloat(l: Long): Float {
        return java.lang.Float.intBitsToFloat((l shr 32).toInt())
    }

    fun isLowBitsSet(l: Long): Boolean {
        return (l and 0x00000000FFFFFFFFL).toInt() != 0
    }

    fun asLong(packedValue: Long): Long {
        return packedValue
    }

    /**
     * A value with nonzero low bits sorts before one without, e.g. -1. Otherwise the floats are
     * compared, e.g. 1.5 versus 2.0 gives -1.
     */
    fun compare(l: Long, other: Long): Int {
        val d = isLowBitsSet(l)
        if (d != isLowBitsSet(other))
            return if (d) -1 else 1

        return sign((extractFloat(l) - extractFloat(other)).toDouble()).toInt()
    }

}
