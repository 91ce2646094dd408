/*
 * Turns a base Uri into a WebChatUrl carrying the web chat's query parameters. createUrl merges
 * the base's existing parameters with platform, locale, listen, theme, header mode, app id and
 * optional fields, then rebuilds the query, while appendUserId only adds a uid parameter.
 */
package com.yandex.quark.webchat

import android.net.Uri

import com.yandex.quark.contracts.theme.ThemeMode
import com.yandex.quark.webchat.header.HeaderMode
import com.yandex.quark.webchat.params.WebChatInitialProperties

import java.security.MessageDigest

import kotlinx.serialization.json.Json

object WebChatUrlBuilder {

    /**
     * With encodeDefaults off, deeplink properties equal to their defaults are left out of the
     * alice_deeplink JSON.
     */
    private val json = Json {
        ignoreUnknownKeys = true
        encodeDefaults = false
    }

    private val digest = MessageDigest.getInstance("MD5")

    private const val UID_QUERY_PARAM_KEY = "uid"
    private const val LOCALE_QUERY_PARAM_KEY = "locale"
    private const val PLATFORM_QUERY_PARAM_KEY = "platform"
    private const val THEME_QUERY_PARAM_KEY = "theme"
    private const val START_ALICE_DEEPLINK_QUERY_PARAM_KEY = "alice_deeplink"
    private const val LISTEN_ON_START_QUERY_PARAM_KEY = "listen"
    private const val INITIAL_TEXT_QUERY_PARAM_KEY = "set_text"
    private const val APP_ID_PARAM_KEY = "app_id"
    private const val CUSTOM_SESSION_ID_PARAM_KEY = "custom_session_id"
    private const val HEADER_MODE_PARAM_KEY = "header_mode"
    private const val APP_STYLE_PARAM_KEY = "app_style"

    /**
     * The uid value is the string's bytes written as signed decimals with no separator, e.g. "ab"
     * gives 97 and 98, so uid=9798.
     */
    fun appendUserId(webChatUrl: Uri, uid: String): WebChatUrl {
        val resultUri = webChatUrl.buildUpon()
            .appendQueryParameter(
                UID_QUERY_PARAM_KEY,
                uid.toByteArray()
                    .also { digest.update(it) }
                    .joinToString(separator = "")
                    .let(Uri::encode)
            )
            .build()

        return WebChatUrl(resultUri)
    }

    fun createUrl(
        uri: Uri,
        initialProperties: WebChatInitialProperties,
        platformName: String,
        appId: String,
        themeMode: ThemeMode,
        additionalParams: List<WebChatDynamicQueryParams.Param>,
        customSessionId: String?,
    ): WebChatUrl {
        // Only the first value of a repeated key survives, e.g. ?a=1&a=2 keeps a=1. The map keeps
        // insertion order, so new keys follow the existing ones.
        val queryParams = uri.queryParameterNames
            .associateWith(uri::getQueryParameter)
            .toMutableMap()

        queryParams[PLATFORM_QUERY_PARAM_KEY] = platformName
        // toLanguageTag gives the BCP 47 form, e.g. a Russian (Russia) locale becomes "ru-RU".
        queryParams[LOCALE_QUERY_PARAM_KEY] = initialProperties.locale.toLanguageTag()
        queryParams[LISTEN_ON_START_QUERY_PARAM_KEY] = initialProperties.listenOnStart.toString()
        queryParams[THEME_QUERY_PARAM_KEY] = themeMode.toQueryParam()
        queryParams[HEADER_MODE_PARAM_KEY] = initialProperties.headerMode.toQueryParam()
        queryParams[APP_ID_PARAM_KEY] = appId
        initialProperties.startAliceDeeplink?.let {
            queryParams[START_ALICE_DEEPLINK_QUERY_PARAM_KEY] = json
                .encodeToString(WebChatInitialProperties.AliceStartDeeplink.serializer(), it)
        }
        initialProperties.initialChatText?.let {
            queryParams[INITIAL_TEXT_QUERY_PARAM_KEY] = it
        }
        // Extra params override the fixed keys above, but custom_session_id and app_style, set
        // below, override extra params of the same name.
        additionalParams.forEach {
            queryParams[it.name] = it.value
        }
        customSessionId?.let {
            queryParams[CUSTOM_SESSION_ID_PARAM_KEY] = customSessionId
        }
        initialProperties.appStyle?.let {
            queryParams[APP_STYLE_PARAM_KEY] = it
        }

        // Clearing and re-appending from the map means an overridden key appears once, e.g.
        // ?theme=dark&foo=1 with a light theme gives ?theme=light&foo=1 followed by the added
        // keys.
        val resultUri = uri.buildUpon()
            .clearQuery()
            .apply {
                queryParams.toMap().forEach { (key, value) ->
                    appendQueryParameter(key, value)
                }
            }
            .build()

        return WebChatUrl(resultUri)
    }

    /**
     * AutoSwitch is sent as "system"; the when has no else branch, so every enum value needs its
     * own string.
     */
    private fun ThemeMode.toQueryParam() = when (this) {
        ThemeMode.Light -> "light"
        ThemeMode.Dark -> "dark"
        ThemeMode.AutoSwitch -> "system"
    }

    private fun HeaderMode.toQueryParam() = when (this) {
        HeaderMode.Headful -> "headful"
        HeaderMode.Headless -> "headless"
    }
}
