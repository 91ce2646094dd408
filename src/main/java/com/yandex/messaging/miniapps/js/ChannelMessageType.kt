/*
 * Channel message kinds, each paired with its string in a message's type field.
 */
package com.yandex.messaging.miniapps.js

internal enum class ChannelMessageType(val value: String) {
	Registration("registration"),
	Request("request"),
	Response("response")
}
