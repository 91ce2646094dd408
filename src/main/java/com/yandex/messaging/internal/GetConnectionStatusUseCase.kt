/*
 * Exposes connection status as a flow: the holder's current value first, then updates from the
 * active user component's controller, switching when the component changes, with consecutive
 * repeats dropped.
 */
package com.yandex.messaging.internal

import com.yandex.messaging.internal.authorized.UserComponentBinder
import com.yandex.messaging.internal.suspend.extensions.userComponentFlow
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import unnamed.ConnectionStatus
import unnamed.ConnectionStatusController
import unnamed.ConnectionStatusHolder
import unnamed.CoroutineDispatchers
import unnamed.FlowLoader

class GetConnectionStatusUseCase(
    private val userScopeBridge: UserComponentBinder,
    private val connectionStatusHolder: ConnectionStatusHolder,
    private val dispatchers: CoroutineDispatchers
) : FlowLoader<Unit, ConnectionStatus> {

    /**
     * awaitClose keeps the subscription alive until collection is cancelled, for example when
     * flatMapLatest moves to a newer component, and then closes it if one was returned.
     */
    private fun ConnectionStatusController.connectionStatusFlow(): Flow<ConnectionStatus> = callbackFlow<ConnectionStatus> {
        val subscription = subscribe {
            trySend(it)
        }
        awaitClose { subscription?.close() }
    }

    override fun load(params: Unit): Flow<ConnectionStatus> = flow<ConnectionStatus> {
        // Current status first, then updates from the active user component
        emit(connectionStatusHolder.status)

        // flowOn moves the upstream component and subscription work onto the io dispatcher, and
        // emitAll then forwards each status in order.
        userScopeBridge.userComponentFlow()
            .flatMapLatest { it.connectionStatusController.connectionStatusFlow() }
            .flowOn(dispatchers.io())
            .also { emitAll(it) }
    }.distinctUntilChanged()
}
