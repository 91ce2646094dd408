/*
 * Logs in with an existing master token: it fetches the matching account, optionally limits which
 * account types are accepted, and saves the account only if it passes. The work runs on the IO
 * dispatcher given to the base use case.
 */
package com.yandex.passport.internal.usecase

import com.yandex.passport.common.account.MasterToken
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.domain.CoroutineUseCase
import com.yandex.passport.common.exception.InvalidTokenException
import com.yandex.passport.common.util.runBlockingCatching
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.analytics.AnalyticsFromValue
import com.yandex.passport.internal.core.accounts.AccountsSaver

internal open class AuthorizeByMasterTokenUseCase(
    coroutineDispatchers: CoroutineDispatchers,
    private val fetchMasterAccountUseCase: FetchMasterAccountUseCase,
    private val accountsSaver: AccountsSaver,
) : CoroutineUseCase<AuthorizeByMasterTokenUseCase.Params, MasterAccount>(
    coroutineDispatchers.io) {
    /**
     * Result.map does not catch exceptions thrown in its lambda, so a type mismatch escapes to the
     * surrounding wrapper; getOrThrow then unwraps that outer result.
     */
    override suspend fun run(params: Params): Result<MasterAccount> = runBlockingCatching {
        val analyticsFromValue = AnalyticsFromValue.masterTokenLogin()
        fetchMasterAccountUseCase
            .execute(FetchMasterAccountUseCase.Params(
                params.environment,
                0L,
                params.masterToken,
                null,
                analyticsFromValue
            )).map { fetchedAccount ->
                if (params.allowedAliasTypes.isNotEmpty()) {
                    // An empty allowed list accepts every type; with allowed types [1, 5], an
                    // account of type 7 is rejected here.
                    if (!params.allowedAliasTypes.contains(fetchedAccount.type)) {
                        throw InvalidTokenException("Invalid token. Wrong account type: ${fetchedAccount.type}")
                    }
                }

                // Saving comes after the type check, so a rejected account is never stored.
                fetchedAccount.also { accountsSaver.save(it) }
            }
    }.getOrThrow()

    data class Params(
        val environment: Environment,
        val masterToken: MasterToken,
        val allowedAliasTypes: List<Int>
    )
}
