/*
 * Builds an authorization URL on the IO dispatcher for a stored account identified by uid. The
 * account is looked up among the bootstrap accounts; if it is absent, a failed Result naming the
 * uid is returned. Otherwise the account's environment selects the frontend client, which supplies
 * the return URL. The UI locale is mapped to a country code that is passed as the TLD.
 */
package com.yandex.passport.internal.usecase

import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.domain.CoroutineUseCase
import com.yandex.passport.common.ui.lang.UiLanguageProvider
import com.yandex.passport.internal.common.LanguageCountryMapper
import com.yandex.passport.internal.core.accounts.BootstrapAccountsProvider
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.helper.PersonProfileHelper
import com.yandex.passport.internal.network.client.BackendClientChooser
import com.yandex.passport.internal.properties.AuthorizationUrlProperties
import com.yandex.passport.internal.ui.AuthorizationUrlResult

internal class AuthorizationUrlByUidUseCase(
    coroutineDispatchers: CoroutineDispatchers,
    private val accountsRetriever: BootstrapAccountsProvider,
    private val clientChooser: BackendClientChooser,
    private val uiLanguageProvider: UiLanguageProvider,
    private val tldResolver: LanguageCountryMapper,
    private val personProfileHelper: PersonProfileHelper,
) : CoroutineUseCase<AuthorizationUrlByUidUseCase.Params, AuthorizationUrlResult>(coroutineDispatchers.io) {

    data class Params(
        val uid: Uid,
    )

    override suspend fun run(params: Params): Result<AuthorizationUrlResult> {
        val account = accountsRetriever.getAccounts().findByUid(params.uid)

        return if (account == null) {
            Result.failure(Exception("Account with uid ${params.uid} not found"))
        } else {
            val environment = account.uid.environment
            val frontendClient = clientChooser.getFrontendClient(environment)
            val locale = uiLanguageProvider.locale
            val url = personProfileHelper.buildAuthorizationUrl(
                AuthorizationUrlProperties.Builder()
                    .setUid(account.uid)
                    .setReturnUrl(frontendClient.getReturnUrl())
                    .setTld(tldResolver.countryCodeFor(locale))
                    .build(),
            )

            // Only building the result is wrapped in runCatching, so a throw from getFrontendUri
            // becomes a failed Result. Failures in the account lookup or URL building above
            // propagate to the caller instead.
            val accountUrl = runCatching {
                AuthorizationUrlResult(url.toString(), frontendClient.getFrontendUri(), environment)
            }
            accountUrl
        }
    }
}
