/*
 * Bridges the callback-based user component binding into coroutines. A callbackFlow registers a
 * listener through createCloseable, pushes each component it receives into the flow, and closes
 * the binding once the collector stops.
 */
package com.yandex.messaging.internal.suspend.extensions

import com.yandex.messaging.internal.authorized.UserComponent
import com.yandex.messaging.internal.authorized.UserComponentBinder
import com.yandex.messaging.internal.authorized.UserComponentBinder.ComponentBindingListener
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.Flow
import unnamed.Subscription

/**
 * first() cancels the flow after the first component arrives, which triggers awaitClose and
 * releases the binding right away.
 */
suspend fun UserComponentBinder.awaitUserComponent(): UserComponent {
    return userComponentFlow().first()
}

fun UserComponentBinder.userComponentFlow(): Flow<UserComponent> {
    return callbackFlow {
        // Emits every bound user component; the binding is released when the flow is closed.
        val callback = createCloseable(object : ComponentBindingListener {
            override fun createResource(component: UserComponent): Subscription {
                // trySend is used because this listener method cannot suspend.
                trySend(component)
                return Subscription.EMPTY
            }
        })
        // createCloseable may return null, so close is only called when a binding exists.
        awaitClose { callback?.close() }
    }
}
