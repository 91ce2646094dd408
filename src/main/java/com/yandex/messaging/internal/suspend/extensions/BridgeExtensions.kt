package com.yandex.messaging.internal.suspend.extensions

import com.yandex.messaging.internal.authorized.UserComponent
import com.yandex.messaging.internal.authorized.UserComponentBinder
import com.yandex.messaging.internal.authorized.UserComponentBinder.ComponentBindingListener
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.d
import kotlinx.coroutines.flow.Flow
import unnamed.Subscription

/**
 * Suspends until a bound user component is available, using the flow below.
 */
suspend fun UserComponentBinder.awaitUserComponent(): UserComponent {
    return d.E(userComponentFlow())
}

fun UserComponentBinder.userComponentFlow(): Flow<UserComponent> {
    return d.k {
        // Emits every bound user component; the binding is released when the flow is closed.
        val callback = createCloseable(object : ComponentBindingListener {
            override fun createResource(component: UserComponent): Subscription {
                l(component)
                // The empty subscription means the binder holds nothing per component, so there is
                // nothing to release on unbind.
                return Subscription.EMPTY
            }
        })
        // createCloseable can yield null, in which case nothing is closed.
        awaitClose { callback?.close() }
    }
}
