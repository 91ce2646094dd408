/*
 * Adapts a timeline message listener so each message it receives is pushed into a coroutine
 * producer channel.
 */
package com.yandex.messaging.internal

import kotlinx.coroutines.channels.ProducerScope
import unnamed.ChatTimelineController
import unnamed.LocalMessage

class ChannelMessageListener(
    private val channel: ProducerScope<LocalMessage>
) : ChatTimelineController.MessageListener {

    override fun onMessage(message: LocalMessage) {
        // trySend never suspends, which suits a plain callback; if the channel is closed or full,
        // the message is not delivered.
        channel.trySend(message)
    }
}
