package com.yandex.passport.common.mvi

import kotlinx.coroutines.flow.Flow

/**
 * A store's side effect: it sees each news item with the state the reducer made from it, and
 * answers with the news its work produces (none when the item is not its own).
 */
interface Actor<N, S> {
    fun act(news: N, state: S): Flow<N>
}
