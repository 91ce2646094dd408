package unnamed

import android.util.Half

/** Half-precision (IEEE 754 binary16) conversions. */
internal object Float16Codec {
    fun toHalfBits(value: Float): Short = Half.toHalf(value)
}
