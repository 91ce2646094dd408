/*
 * For AuthSdk scenarios only, asks for a redirect command when the URL points at the production or
 * test passport auth page.
 */
package com.yandex.passport.sloth.url

import com.yandex.passport.common.url.UrlUtils
import com.yandex.passport.sloth.data.SlothScenario

class RedirectChecker {
    private companion object {
        const val PASSPORT_TEST_AUTH_URL = "https://passport-test.yandex.ru/auth"
        const val PASSPORT_AUTH_URL = "https://passport.yandex.ru/auth"
    }

    private fun UrlUtils.isPassportAuthUrl(): Boolean {
        val schemeParam = scheme
        val hostParam = host
        val pathParam = path

        // Query and fragment are left out, so a URL ending in /auth?x=1 still matches; the
        // comparison is case-sensitive.
        val fullUrl = "$schemeParam://$hostParam$pathParam"
        return fullUrl == PASSPORT_TEST_AUTH_URL || fullUrl == PASSPORT_AUTH_URL
    }

    fun shouldRedirect(url: UrlUtils, variant: SlothScenario): Boolean =
        if (variant is SlothScenario.AuthSdk) url.isPassportAuthUrl() else false
}
