package com.yandex.messaging.internal.authorized

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.first

suspend fun UserComponentHolder.awaitUserComponent() : UserComponent {
    // first() cancels collection after one component, which closes the listener.
    return userComponentFlow().first()
}

fun UserComponentHolder.userComponentFlow(): Flow<UserComponent> {
    return channelFlow {
        val listenerSubscription = addListener(ProducerComponentListener(this))
        // Keeps the flow open until collection ends, then removes the listener.
        awaitClose {
            listenerSubscription?.close()
        }
    }
}
