package com.yandex.passport.common.mvi

import kotlinx.coroutines.flow.Flow

/**
 * One step of a store's pipeline: it reads the stream of news (actions) and answers with the news
 * it derives from them.
 */
interface Middleware<N> {
    fun accept(actions: Flow<N>): Flow<N>
}
