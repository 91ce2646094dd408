/*
 * Turns a timeline controller's callback subscription for one server message reference into a cold
 * Flow of local messages. Each collection subscribes again, and the flow's own channel receives
 * the listener's messages. The subscription is closed when collection ends.
 */
package com.yandex.messaging.internal

import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import unnamed.ChatTimelineController
import unnamed.LocalMessage

fun getMessageFlow(
    chatTimelineController: ChatTimelineController,
    serverMessageRef: ServerMessageRef
): Flow<LocalMessage> = createMessageFlow(chatTimelineController, serverMessageRef)

private fun createMessageFlow(
    chatTimelineController: ChatTimelineController,
    serverMessageRef: ServerMessageRef
): Flow<LocalMessage> = callbackFlow {
    // Here this is the callbackFlow ProducerScope, so the listener writes straight into the
    // channel the collector reads from.
    val subscription = chatTimelineController.subscribeMessage(
        ChannelMessageListener(this),
        serverMessageRef
    )

    // Closes the subscription once the flow collector goes away
    awaitClose(DisposeHandle(subscription))
}
