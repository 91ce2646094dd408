/*
 * Suspending builders of URLs for different scenarios, each returning a Result so that a failure
 * can be carried as a value, with UrlUtils as the success type. Most take a source URL or a return
 * URL together with an account uid. The auth SDK pair takes only the scenario variant and is split
 * into authorized and unauthorized forms.
 */
package com.yandex.passport.sloth.dependencies

import com.yandex.passport.common.account.AccountUid
import com.yandex.passport.common.account.CommonEnvironment
import com.yandex.passport.common.url.UrlUtils
import com.yandex.passport.sloth.data.SlothScenario
import java.util.Locale

interface UrlProvider {
    suspend fun getUserMenuUrl(
        environment: CommonEnvironment,
        returnUrl: String,
    ): Result<UrlUtils>

    suspend fun getAuthorizedUrl(
        url: String,
        uid: AccountUid,
    ): Result<UrlUtils>

    suspend fun getAuthQrUrl(
        url: String,
        uid: AccountUid
    ): Result<UrlUtils>

    suspend fun getAccountUrl(
        url: String,
        uid: AccountUid
    ): Result<UrlUtils>

    suspend fun getAuthSdkUrl(
        variant: SlothScenario.AuthSdk
    ): Result<UrlUtils>

    suspend fun getUnauthorizedAuthSdkUrl(
        variant: SlothScenario.AuthSdk
    ): Result<UrlUtils>

    /**
     * The only builder here that also takes a Locale, alongside the uid and the return URL.
     */
    suspend fun getAuthorizationUrl(
        uid: AccountUid,
        locale: Locale,
        returnUrl: String,
    ): Result<UrlUtils>

    suspend fun getAuthCodeUrl(
        url: String,
        uid: AccountUid,
    ): Result<UrlUtils>
}
