package com.yandex.messaging.internal.authorized

import unnamed.qM3

/**
 * Invoked at most once per registration, since the holder drops listeners after notifying.
 */
internal class ProducerComponentListener(
    private val producer: qM3<in UserComponent>
) : UserComponentHolder.ComponentListener {
    override fun onComponentReady(component: UserComponent) {
        producer.l(component)
    }
}
