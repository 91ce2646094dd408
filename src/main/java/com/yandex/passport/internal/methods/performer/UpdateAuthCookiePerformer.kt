/*
 * Fetches fresh auth cookies for one stored account and saves them locally. The account is looked
 * up by uid among the bootstrap accounts. Its master token and the mapped environment go into a
 * cookie-by-token request. The returned cookies are inserted into the auth cookie store under the
 * same uid. Any failure along the way, including a missing account or a failed request, is
 * converted by the error mapper before it reaches the caller.
 */
package com.yandex.passport.internal.methods.performer

import com.yandex.passport.api.exception.PassportAccountNotFoundException
import com.yandex.passport.common.util.runBlockingCatching
import com.yandex.passport.data.network.GetCookieByTokenRequest
import com.yandex.passport.internal.database.auth_cookie.AuthCookieDaoWrapper
import com.yandex.passport.internal.database.auth_cookie.AuthCookieEntity
import com.yandex.passport.internal.methods.Method
import com.yandex.passport.internal.core.accounts.BootstrapAccountsProvider
import com.yandex.passport.internal.methods.performer.error.PerformerErrorMapper
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper

class UpdateAuthCookiePerformer(
    private val accountsRetriever: BootstrapAccountsProvider,
    private val getCookieByTokenRequest: GetCookieByTokenRequest,
    private val authCookieDaoWrapper: AuthCookieDaoWrapper,
    private val performerErrorMapper: PerformerErrorMapper,
    private val environmentDataMapper: EnvironmentDataMapper,
) : Performer<Unit, Method.UpdateAuthCookie> {
    override fun perform(method: Method.UpdateAuthCookie): Result<Unit> {
        return runBlockingCatching {
            // A uid with no matching account stops here with PassportAccountNotFoundException,
            // before any network call is made.
            val account = accountsRetriever.getAccounts()
                .findByUid(method.uid)
                ?: throw PassportAccountNotFoundException(method.uid)

            val environment = environmentDataMapper.map(method.uid.environment)
            val request = GetCookieByTokenRequest.Params(
                environment = environment,
                locationId = account.modifiedTimestamp,
                masterToken = account.masterToken.value,
                // A blank host falls back to the default one
                host = method.host.takeIf { it.isNotBlank() } ?: DEFAULT_HOST,
            )
            // getOrThrow rethrows a failed request, so it reaches the recover step below instead
            // of a cookie being stored.
            val cookie = getCookieByTokenRequest.execute(request)
                .getOrThrow()
                .cookies
            authCookieDaoWrapper.insertCookie(
                AuthCookieEntity(
                    uid = method.uid,
                    cookies = cookie
                )
            )
        }.recoverCatching {
            // Failures are reported as mapped passport exceptions
            throw performerErrorMapper.map(it)
        }
    }

    private companion object {
        private const val DEFAULT_HOST = "auth.example"
    }
}
