/*
 * Turns a bit index into its mask: flagOf(3) is 1 shl 3, which is 8.
 */
package com.yandex.passport.common.bitflag

object BitFlags {
    fun flagOf(bit: Int): Int = 1 shl bit
}
