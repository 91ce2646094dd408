package com.yandex.passport.internal.ui.common.web

import com.yandex.passport.internal.config.WhiteListRegexConfigStorage
import com.yandex.passport.internal.sloth.SlothEulaSupport

/**
 * The SDK's URL policy for its web pages, from the two sources it is built of: the backend's white
 * list (the config's `android_white_list_regex`, which GetConfigUseCase stores) and the host's legal
 * pages (SlothEulaSupport). A URL or host is trusted when the stored white list matches it whole;
 * with no list stored nothing is. The legal pages may open in the web view. No URL is sent out of
 * the web view for a login or an auth.
 */
internal class WebUrlChecker(
    private val whiteListRegexConfigStorage: WhiteListRegexConfigStorage,
    private val eulaSupport: SlothEulaSupport,
) {

    private fun isWhiteListed(value: String): Boolean {
        val whiteList = whiteListRegexConfigStorage.getWhiteList() ?: return false
        return Regex(whiteList).matches(value)
    }

    fun isUrlTrusted(url: String): Boolean = isWhiteListed(url)

    fun isHostTrusted(host: String): Boolean = isWhiteListed(host)

    fun isUrlAllowedForWebView(url: String): Boolean = eulaSupport.isEulaUrl(url)

    fun isUrlAllowedForLogin(url: String): Boolean = false

    fun isUrlAllowedForAuth(url: String): Boolean = false
}
