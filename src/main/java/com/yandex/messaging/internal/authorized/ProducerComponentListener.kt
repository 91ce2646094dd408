/*
 * Adapts a coroutine producer to the component listener interface: each ready component is offered
 * to the channel with trySend, without suspending.
 */
package com.yandex.messaging.internal.authorized

import kotlinx.coroutines.channels.ProducerScope

internal class ProducerComponentListener(
    private val producer: ProducerScope<in UserComponent>
) : UserComponentHolder.ComponentListener {
    override fun onComponentReady(component: UserComponent) {
        producer.trySend(component)
    }
}
