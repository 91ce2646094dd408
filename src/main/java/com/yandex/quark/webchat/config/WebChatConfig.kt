/*
 * Holds the resolved web chat settings: a URL and a set of denied native capability names, each
 * with a fixed default.
 */
package com.yandex.quark.webchat.config

internal const val DEFAULT_WEBCHAT_URL = "https://alice.yandex.ru"

internal val DENIED_NATIVE_CAPABILITIES = setOf(
    "QuarkChatCapability",
    "QuarkSkillsCapability",
)

data class WebChatConfig(
    val webChatUrl: String = DEFAULT_WEBCHAT_URL,
    val filteredNativeCapabilities: Set<String> = DENIED_NATIVE_CAPABILITIES,
)
