/*
 * Turns the "webChat" section of a subscribed config source into a WebChatConfig published through
 * a StateFlow. A null section is applied at once. Otherwise decoding runs on the default
 * dispatcher, and a failure is logged and reported while the previous value stays.
 */
package com.yandex.quark.webchat.config

import com.yandex.quark.analytics.Metrica
import com.yandex.quark.config.ConfigProvider
import com.yandex.quark.logger.Logger
import com.yandex.quark.utils.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import org.json.JSONObject

class WebChatConfigProvider(
    private val coroutineScope: CoroutineScope,
    private val dispatchers: Dispatchers,
    private val metrica: Metrica,
    private val logger: Logger,
    private val defaultUrlOverride: String? = null,
) {

    /**
     * Extra fields in the section don't fail decoding.
     */
    private val json = Json { ignoreUnknownKeys = true }

    private val _configFlow = MutableStateFlow(WebChatConfig())
    val configFlow: StateFlow<WebChatConfig> = _configFlow.asStateFlow()

    private fun consumeConfig(configJson: JSONObject?) {
        logger.debug("WebChatConfigProvider", "received config: $configJson")
        if (configJson == null) {
            _configFlow.value = WebChatRawConfig().toConfig()
            return
        }
        // Decoding runs in the injected scope, so the new value is published asynchronously.
        coroutineScope.launch(dispatchers.default()) {
            try {
                // The JSONObject is turned back into text for the kotlinx decoder.
                _configFlow.value = json.decodeFromString(
                    WebChatRawConfig.serializer(),
                    configJson.toString(),
                ).toConfig()
            } catch (e: Exception) {
                logger.error("WebChatConfigProvider", "Failed to parse webchat config", e)
                metrica.sendError(ParseConfigErrorEvent(), e)
            }
        }
    }

    /**
     * Until this subscribes, configFlow keeps its initial defaults.
     */
    fun setInternalConfigProvider(internalConfigProvider: ConfigProvider) {
        internalConfigProvider.subscribe("webChat") { consumeConfig(it) }
    }

    /**
     * URL order is the decoded value, then a non-blank override, then the default. A blank
     * override is skipped.
     */
    private fun WebChatRawConfig.toConfig(): WebChatConfig = WebChatConfig(
        webChatUrl = webChatUrl
            ?: defaultUrlOverride?.takeIf { it.isNotBlank() }
            ?: DEFAULT_WEBCHAT_URL
    )
}
