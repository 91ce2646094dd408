/*
 * Forwards components from ChatScopeHolder into a callbackFlow channel. Errors are dropped, so the
 * flow never fails, and trySend results are ignored.
 */
package com.yandex.messaging.internal.authorized

import com.yandex.messaging.internal.net.Error
import kotlinx.coroutines.channels.ProducerScope
import unnamed.ChatComponent

internal class ComponentChannelSender(
    private val producer: ProducerScope<ChatComponent>
) : ChatScopeHolder.ComponentCallback {

    override fun onError(error: Error) = Unit

    override fun onComponent(chatComponent: ChatComponent) {
        producer.trySend(chatComponent)
    }
}
