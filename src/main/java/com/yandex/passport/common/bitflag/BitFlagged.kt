package com.yandex.passport.common.bitflag

/**
 * A value that stands for one bit in a set of flags.
 */
interface BitFlagged {
    fun getFlag(): Int
}
