/*
 * Exposes restriction updates as a flow of user id lists. Each collection subscribes with the
 * channel's trySend, closes the subscription when collection is cancelled, and maps each update
 * through userIds().
 */
package com.yandex.messaging.domain.privacy.blocked

import com.yandex.messaging.domain.SimpleFlowUseCase
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.map
import unnamed.CoroutineDispatchers
import unnamed.RestrictionsObservable

class GetRestrictionUserIdsUseCase(
    dispatchers: CoroutineDispatchers,
    private val restrictionsObservable: RestrictionsObservable
) : SimpleFlowUseCase<Unit, List<String>>(dispatchers.io()) {

    override fun createFlow(params: Unit): Flow<List<String>> =
        callbackFlow {
            // trySend does not suspend, so an update is dropped if the channel cannot accept it.
            val subscription = restrictionsObservable.subscribe(this::trySend)
            awaitClose {
                subscription?.close()
            }
        }
            .map {
                it.userIds()
            }
}
