package com.yandex.passport.common.mvi

/** The middlewares a store runs. */
interface MiddlewareListProvider<N> {
    fun get(): List<Middleware<N>>
}
