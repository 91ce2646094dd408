/*
 * Handles SetHeight messages: it parses the integer in data, reports receipt, then on the mini-app
 * scope passes the height to heightCallback and answers the message through the JS executor.
 * heightCallback is read when the coroutine runs, not when the message arrives.
 */
package com.yandex.messaging.miniapps.js.listeners

import com.yandex.messaging.ChatRequest
import com.yandex.messaging.miniapps.js.ChannelEventType
import kotlinx.coroutines.launch
import unnamed.MessengerAnalytics
import unnamed.ChannelMessage
import unnamed.JsExecutor
import unnamed.MiniAppJsEngine
import unnamed.MiniAppScope
import unnamed.asNumeric
import unnamed.toIntOrNull
import unnamed.toValueMap

class SetHeightListener(
    private val chatRequest: ChatRequest,
    private val miniAppScope: MiniAppScope,
    private val jsExecutor: JsExecutor,
    private val jsEngine: MiniAppJsEngine,
    private val analytics: MessengerAnalytics,
) : ChannelListener(ChannelEventType.SetHeight) {

    var heightCallback: ((Int) -> Unit)? = null

    override fun handleMessage(message: ChannelMessage) {
        val height = message.json
            ?.toValueMap()
            ?.get("data")
            ?.asNumeric()
            ?.toIntOrNull()
        analytics.reportEvent("csat_setHeight_received", "messageId", message.messageId, "height", height)

        miniAppScope.launch {
            // A null height skips the callback, yet success is still reported and a response is
            // still sent.
            if (height != null) {
                heightCallback?.invoke(height)
            }

            analytics.reportEvent("csat_setHeight_success", "messageId", message.messageId)
            jsExecutor.execute(jsEngine.createResponse(message.messageId))
        }
    }
}
