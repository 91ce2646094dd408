package com.yandex.passport.common.mvi

/** Shows a store's state. */
interface Renderer<S> {
    fun render(state: S)
}
