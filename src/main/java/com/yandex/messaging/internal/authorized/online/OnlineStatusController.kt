/*
 * Turns presence updates for one addressee into a cold Flow of OnlineStatus. Each collection wraps
 * a callback in a Listener and subscribes it to the lazily obtained OnlineSubscriptions. The
 * subscribe and unsubscribe ids go to OnlineReporter. The whole producer runs on the background
 * dispatcher.
 */
package com.yandex.messaging.internal.authorized.online

import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.flowOn
import unnamed.LazyProvider
import unnamed.CoroutineScopes
import unnamed.CoroutineDispatchers
import unnamed.OnlineReporter
import unnamed.OnlineStatus
import unnamed.OnlineStatusListener
import kotlinx.coroutines.CoroutineScope

internal class OnlineStatusController(
    private val userOnlineObserver: LazyProvider<OnlineSubscriptions>,
    private val dispatchers: CoroutineDispatchers,
    private val onlineReporter: OnlineReporter,
    coroutineScopes: CoroutineScopes
) {
    private val coroutineScopes: CoroutineScope = coroutineScopes.createScope()

    fun observeOnlineStatus(addresseeId: String): Flow<OnlineStatus> = channelFlow<OnlineStatus> {
        // trySend does not suspend, so when the channel cannot take a value the update is dropped
        // rather than blocking the caller of the callback.
        val listener = Listener(addresseeId) { isOnline, lastOnline ->
            trySend(OnlineStatus(isOnline, lastOnline))
        }
        val subscriptionId = userOnlineObserver.get().subscribe(listener)
        onlineReporter.reportSubscribed(addresseeId, subscriptionId)
        // Keeps the producer suspended so the subscription stays live until the collector cancels;
        // the same listener instance is then passed to unsubscribe.
        awaitClose {
            // Unsubscribe the listener once the collector goes away
            val unsubscribedId = userOnlineObserver.get().unsubscribe(listener)
            onlineReporter.reportUnsubscribed(addresseeId, unsubscribedId)
        }
    }.flowOn(dispatchers.backgroundDispatcher())

    class Listener(
        val addresseeId: String,
        private val listener: OnlineStatusListener
    ) : OnlineStatusListener by listener
}
