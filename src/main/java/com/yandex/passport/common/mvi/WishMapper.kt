package com.yandex.passport.common.mvi

/** Turns a wish of the UI into the news the store handles. */
interface WishMapper<W, N> {
    fun map(wish: W): N
}
