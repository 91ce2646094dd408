package com.yandex.passport.common.mvi

/** The actors a store runs. */
interface ActorListProvider<N, S> {
    fun get(): List<Actor<N, S>>
}
