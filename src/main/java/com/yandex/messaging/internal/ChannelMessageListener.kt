package com.yandex.messaging.internal

import kotlinx.coroutines.channels.ProducerScope
import unnamed.ChatTimelineController
import unnamed.Message

class ChannelMessageListener(
    private val channel: ProducerScope<Message>
) : ChatTimelineController.MessageListener {

    override fun onMessage(message: Message) {
        // Never suspends; drops the message if the buffer is full or the channel is closed.
        channel.trySend(message)
    }
}
