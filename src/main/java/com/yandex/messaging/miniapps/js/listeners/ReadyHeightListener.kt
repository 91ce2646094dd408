/*
 * Extracts payload.height from a message matched by requestId and passes it to onReady.
 */
package com.yandex.messaging.miniapps.js.listeners

import unnamed.ChannelMessage
import unnamed.asMap
import unnamed.asNumeric
import unnamed.toIntOrNull
import unnamed.toValueMap

class ReadyHeightListener(
    requestId: String,
    private val onReady: (Int?) -> Unit,
) : RefIdChannelListener(requestId) {

    override fun handleMessage(message: ChannelMessage) {
        val payloadValues = message.json
            ?.toValueMap()
            ?.get("payload")
            ?.asMap()
        val height = payloadValues
            ?.get("height")
            ?.asNumeric()
            ?.toIntOrNull()
        // Called even when a lookup in the chain yields null, so onReady must accept a null
        // height.
        onReady(height)
    }
}
