package com.yandex.passport.common.mvi

/** Turns an outside event into the news the store handles. */
interface NewsMapper<E, N> {
    fun toNews(event: E): N
}
