/*
 * Sorts a URL into one Status. checkUrl tests its rules in a fixed order, and the first match
 * wins. Login and auth URLs go outside; PayUrl scenarios allow anything else; a passport auth page
 * in AuthSdk becomes a redirect command. Any remaining URL passes through isBlocked, which blocks
 * it unless one of its allow rules matches.
 */
package com.yandex.passport.sloth.url

import com.yandex.passport.common.account.CommonEnvironment
import com.yandex.passport.common.url.UrlUtils
import com.yandex.passport.sloth.data.SlothScenario
import com.yandex.passport.sloth.dependencies.UrlChecker
import java.util.Locale

class SlothUrlChecker(
    private val redirectChecker: RedirectChecker,
    private val urlChecker: UrlChecker,
) {
    enum class Status {
        ALLOWED,

        REDIRECT_COMMAND,

        BLOCKED,

        EXTERNAL,

        EXTERNAL_AND_CANCEL,
    }

    private fun isBlocked(
        url: UrlUtils,
        baseUrl: UrlUtils,
        webAmUrl: UrlUtils,
        environment: CommonEnvironment,
    ): Boolean {
        // Anything that is not https is blocked before any host or trust check; a null scheme
        // counts as not https.
        val scheme = url.scheme?.lowercase(Locale.US)
        if (scheme != "https") return true

        // Hosts are compared without regard to case, so URLs on the base or WebAM host are always
        // allowed.
        if (url.host.equals(baseUrl.host, ignoreCase = true)) return false

        if (url.host.equals(webAmUrl.host, ignoreCase = true)) return false

        if (urlChecker.isUrlTrusted(url.urlString)) return false

        if (urlChecker.isUrlAllowedForWebView(url.urlString)) return false

        if ((url.host + url.path).equals("yandex.ru/user-id", ignoreCase = true)) {
            return false
        }

        if (urlChecker.isUrlAllowedForEnvironment(url.urlString, environment)) return false

        // A null host becomes empty before the final trusted-host lookup.
        val host = url.host.orEmpty().lowercase(Locale.US)
        return !urlChecker.isHostTrusted(host)
    }

    fun checkUrl(
        url: UrlUtils,
        baseUrl: UrlUtils,
        webAmUrl: UrlUtils,
        variant: SlothScenario,
        environment: CommonEnvironment,
    ): Status {
        // Order matters: in a PayUrl scenario, login and auth URLs still go outside, and other
        // URLs skip the https check, so even http URLs come out ALLOWED.
        return when {
            urlChecker.isUrlAllowedForLogin(url.urlString) -> Status.EXTERNAL
            urlChecker.isUrlAllowedForAuth(url.urlString) -> Status.EXTERNAL_AND_CANCEL
            variant is SlothScenario.PayUrl -> Status.ALLOWED
            redirectChecker.shouldRedirect(url, variant) -> Status.REDIRECT_COMMAND
            isBlocked(url, baseUrl, webAmUrl, environment) -> Status.BLOCKED
            else -> Status.ALLOWED
        }
    }
}
