/*
 * Names the channel event kinds, each with its wire string.
 */
package com.yandex.messaging.miniapps.js

enum class ChannelEventType(val value: String) {
	Null(""),
	Notify("notify"),
	SetHeight("setHeight"),
	Commit("commit")
}
