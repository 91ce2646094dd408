/*
 * Configuration values for the web chat, with defaults for every field.
 */
package com.yandex.quark.webchat.params

data class WebChatParams(
    val shouldWaitAuthorizationBeforeInitialPageLoad: Boolean = true,
    val defaultUrl: String? = null,
    val customSessionId: String? = null,
)
