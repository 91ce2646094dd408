/*
 * Byte size units, each level one higher than the previous.
 */
package com.yx360.profile.ui.utils

enum class ByteUnit(val level: Int) {
    BYTES(0),
    KB(1),
    MB(2),
    GB(3),
    TB(4)
}
