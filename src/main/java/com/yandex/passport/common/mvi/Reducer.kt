package com.yandex.passport.common.mvi

/** Makes a store's next state from its state and one news item. */
interface Reducer<S, N> {
    fun reduce(state: S, news: N): S
}
