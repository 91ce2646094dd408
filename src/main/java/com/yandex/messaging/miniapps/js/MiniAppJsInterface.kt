/*
 * Routes JSON strings posted from page JavaScript over the WebView bridge to registered channel
 * listeners. Messages with an error go to analytics and are dropped. Responses reach listeners
 * awaiting their ref id, which are then removed. Payload types reach event listeners that have no
 * ref id. Adding, clearing and dispatch are all launched on one scope rather than run inline.
 */
package com.yandex.messaging.miniapps.js

import android.webkit.JavascriptInterface
import com.yandex.messaging.miniapps.js.listeners.ChannelListener
import kotlinx.coroutines.launch
import org.json.JSONObject
import unnamed.MessengerAnalytics
import unnamed.ChannelMessage
import unnamed.CoroutineScopeFactory
import unnamed.getOptionalString

internal class MiniAppJsInterface(private val analytics: MessengerAnalytics, coroutineScopes: CoroutineScopeFactory) {

	private val scope = coroutineScopes.createScope(true)
	private val listeners = mutableListOf<ChannelListener>()

	fun addListener(listener: ChannelListener) {
		scope.launch { listeners.add(listener) }
	}

	fun clearListeners() {
		scope.launch { listeners.clear() }
	}

	@JavascriptInterface
	fun receiveMessage(rawMessage: String) {
		val message = ChannelMessage(JSONObject(rawMessage))
		if (message.error != null) {
			analytics.reportEvent("csat_error_js_message", "error", message.error.message)
			return
		}
		if (message.type == ChannelMessageType.Response.value) {
			// A response is delivered to the listeners waiting for its ref id, which are then dropped
			scope.launch {
				val matchedListeners = mutableSetOf<ChannelListener>()
				val refId = message.refId
				if (refId != null) {
					listeners.filter { it.refId == refId }.forEach { listener ->
						listener.handleMessage(message)
						matchedListeners.add(listener)
					}
					listeners.removeAll(matchedListeners)
				}
			}
		}
		// This also runs for responses, so one message can reach both kinds of listener.
		val eventType = message.payload?.getOptionalString("type")
		if (eventType != null) {
			scope.launch {
				val matchedListeners = mutableSetOf<ChannelListener>()
				listeners.filter { it.eventType.value == eventType && it.hasRefId().not() }.forEach { listener ->
					listener.handleMessage(message)
					// Only handleOnce listeners are removed after being served; the others stay
					// registered.
					if (listener.handleOnce) matchedListeners.add(listener)
				}
				listeners.removeAll(matchedListeners)
			}
		}
	}
}
