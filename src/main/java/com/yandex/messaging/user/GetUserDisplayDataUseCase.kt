/*
 * Turns the callback-based display-user subscription into a cold Flow of display data for one user
 * id and avatar size. Each collection opens its own subscription and forwards every update, and
 * the producer runs on the background dispatcher.
 */
package com.yandex.messaging.user

import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.Flow
import unnamed.CoroutineDispatchers
import unnamed.DisplayUserObservable
import unnamed.FlowLoader
import unnamed.DisplayUserData

class GetUserDisplayDataUseCase(
    private val dispatchers: CoroutineDispatchers,
    private val displayUserObservable: DisplayUserObservable
) : FlowLoader<GetUserDisplayDataUseCase.Params, DisplayUserData> {

    companion object

    data class Params(
        val userId: String,
        val avatarSizeRes: Int
    )

    override fun load(params: Params): Flow<DisplayUserData> {
        return callbackFlow {
            val subscription = displayUserObservable.subscribe(
                params.userId,
                params.avatarSizeRes,
            ) {
                // trySend does not suspend, so an update is dropped if the channel is full or
                // already closed.
                trySend(it)
            }

            // awaitClose keeps the subscription open until the collector cancels; subscribe may
            // return null, in which case there is nothing to close.
            awaitClose { subscription?.close() }
        }.flowOn(dispatchers.backgroundDispatcher())
    }
}
