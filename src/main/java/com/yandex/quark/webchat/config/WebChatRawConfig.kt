/*
 * Decoded web chat section, where a missing URL decodes to null.
 */
package com.yandex.quark.webchat.config

import kotlinx.serialization.Serializable

@Serializable
data class WebChatRawConfig(
    val webChatUrl: String? = null,
)
