/*
 * Forwards each timeline message into a producer channel without suspending the caller; failed
 * sends, such as to a closed channel, are dropped.
 */
package com.yandex.messaging.internal

import kotlinx.coroutines.channels.ProducerScope
import unnamed.ChatTimelineController
import unnamed.LocalMessage

internal class LastMessageCallback(
    private val channel: ProducerScope<LocalMessage>
) : ChatTimelineController.MessageListener {

    override fun onMessage(message: LocalMessage) {
        channel.trySend(message)
    }
}
