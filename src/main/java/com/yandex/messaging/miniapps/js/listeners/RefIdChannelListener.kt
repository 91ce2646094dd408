/*
 * Base for one-shot listeners matched by reference id; the event type is fixed to Null.
 */
package com.yandex.messaging.miniapps.js.listeners

import com.yandex.messaging.miniapps.js.ChannelEventType

abstract class RefIdChannelListener(
    refId: String,
) : ChannelListener(
    eventType = ChannelEventType.Null,
    handleOnce = true,
    refId = refId,
)
