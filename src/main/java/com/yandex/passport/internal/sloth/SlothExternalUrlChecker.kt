/*
 * Answers the sign-in engine's URL questions on behalf of the host app. Five of its six checks
 * forward directly to WebUrlChecker, while the environment check compares the URL's host with the
 * location hosts stored in ConfigStorage.
 */
package com.yandex.passport.internal.sloth

import com.yandex.passport.common.account.CommonEnvironment
import com.yandex.passport.common.url.UrlUtils
import com.yandex.passport.internal.config.ConfigStorage
import com.yandex.passport.internal.ui.common.web.WebUrlChecker
import com.yandex.passport.sloth.dependencies.UrlChecker

internal class SlothExternalUrlChecker(
    private val configStorage: ConfigStorage,
    private val urlChecker: WebUrlChecker
) : UrlChecker {

    override fun isHostTrusted(host: String): Boolean {
        return urlChecker.isHostTrusted(host)
    }

    override fun isUrlAllowedForAuth(url: String): Boolean {
        return urlChecker.isUrlAllowedForAuth(url)
    }

    override fun isUrlAllowedForWebView(url: String): Boolean {
        return urlChecker.isUrlAllowedForWebView(url)
    }

    /**
     * Unlike the other checks, this one is not delegated to WebUrlChecker. It passes only when
     * the URL's host is among the location hosts configured for that environment.
     */
    override fun isUrlAllowedForEnvironment(
        url: String,
        environment: CommonEnvironment
    ): Boolean {
        // ConfigStorage takes the app's own Environment, so the engine's CommonEnvironment is
        // first converted through its id with toEnvironment.
        val hosts = configStorage.getLocationHosts(environment.toEnvironment())
        // Membership is tested on the extracted host alone, so the URL's scheme, path and query
        // play no part in the result.
        return UrlUtils.getHost(url) in hosts
    }

    override fun isUrlAllowedForLogin(url: String): Boolean {
        return urlChecker.isUrlAllowedForLogin(url)
    }

    override fun isUrlTrusted(url: String): Boolean {
        return urlChecker.isUrlTrusted(url)
    }
}
