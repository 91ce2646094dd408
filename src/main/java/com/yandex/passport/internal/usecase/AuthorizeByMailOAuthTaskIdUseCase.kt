/*
 * Exchanges a social task id for a master token and turns that token into a stored account, on the
 * IO dispatcher given to the base use case. Client credentials are resolved first, then sent with
 * the task id to the token request, and only a successful token reaches the fetch-and-save step.
 */
package com.yandex.passport.internal.usecase

import com.yandex.passport.api.PassportSocialProviderCode
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.domain.CoroutineUseCase
import com.yandex.passport.data.network.token.GetMasterTokenByMailishSocialTaskIdRequest
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.analytics.AnalyticsFromValue
import com.yandex.passport.internal.credentials.MasterCredentialsProvider
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper

/**
 * Получает мастер-токен по id задачи mail-подобного социального сценария
 * и затем загружает и сохраняет аккаунт
 */
internal class AuthorizeByMailOAuthTaskIdUseCase(
    coroutineDispatchers: CoroutineDispatchers,
    private val fetchAndSaveMasterAccountUseCase: FetchAndSaveMasterAccountUseCase,
    private val getMasterTokenByMailishSocialTaskIdRequest: GetMasterTokenByMailishSocialTaskIdRequest,
    private val masterCredentialsProvider: MasterCredentialsProvider,
    private val environmentDataMapper: EnvironmentDataMapper
) : CoroutineUseCase<AuthorizeByMailOAuthTaskIdUseCase.Params, MasterAccount>(coroutineDispatchers.io) {


    override suspend fun run(params: Params): Result<MasterAccount> {
        // Credentials are looked up for the same environment that is mapped into the request, so
        // the client id and secret match that environment.
        val accountAuthResult = masterCredentialsProvider.getCredentials(params.environment)
        val request = GetMasterTokenByMailishSocialTaskIdRequest.Params(
            environmentDataMapper.map(params.environment),
            params.socialTaskId,
            accountAuthResult.clientId,
            accountAuthResult.clientSecret
        )
        // A failed token request returns its failure unchanged, so no account is fetched or saved.
        val mtToken = getMasterTokenByMailishSocialTaskIdRequest.execute(request).getOrElse { return Result.failure(it) }
        // Success or failure comes straight from the fetch-and-save use case, with the login
        // source marked as mail OAuth.
        return fetchAndSaveMasterAccountUseCase.execute(
            FetchMasterAccountUseCase.Params(
                params.environment,
                0L,
                mtToken,
                params.socialCode,
                AnalyticsFromValue.mailOAuthLogin()
            )
        )
    }


    /**
     * socialCode may be null and is passed to the account fetch as is.
     */
    data class Params(
        val environment: Environment,
        val socialTaskId: String,
        val socialCode: PassportSocialProviderCode?
    )
}
