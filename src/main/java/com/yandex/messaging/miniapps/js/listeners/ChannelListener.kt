/*
 * Base for listeners that receive channel messages, keyed by an event type or a reference id,
 * optionally handled once.
 */
package com.yandex.messaging.miniapps.js.listeners

import com.yandex.messaging.miniapps.js.ChannelEventType
import unnamed.ChannelMessage

abstract class ChannelListener(
    val eventType: ChannelEventType,
    val handleOnce: Boolean = false,
    val refId: String? = null,
) {
    private val refIdPresent = refId != null

    fun hasRefId() = refIdPresent

    abstract fun handleMessage(message: ChannelMessage)
}
