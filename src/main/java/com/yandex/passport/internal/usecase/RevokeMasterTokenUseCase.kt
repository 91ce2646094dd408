package com.yandex.passport.internal.usecase

import com.yandex.passport.common.account.MasterToken
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.domain.CoroutineUseCase
import com.yandex.passport.data.network.RevokeMasterTokenRequest
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.core.tokens.ClientTokenDroppingInteractor
import com.yandex.passport.internal.credentials.MasterCredentialsProvider
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper
import com.yandex.passport.internal.report.reporters.RevokePlace
import com.yandex.passport.internal.report.reporters.SessionReporter

/**
 * Revokes a master token on the backend (`/1/revoke_token`). An account's token is revoked under the
 * credentials of the client it was issued to ([AccountTokenUseCase]); a token without an account
 * (one a rotation replaced) under the SDK's credentials for its environment. For an account the
 * outcome is reported with [Params.place], and once revoked its client tokens are dropped.
 */
internal class RevokeMasterTokenUseCase(
    coroutineDispatchers: CoroutineDispatchers,
    private val revokeMasterTokenRequest: RevokeMasterTokenRequest,
    private val accountTokenUseCase: AccountTokenUseCase,
    private val masterCredentialsProvider: MasterCredentialsProvider,
    private val sessionReporter: SessionReporter,
    private val environmentDataMapper: EnvironmentDataMapper,
    private val clientTokenDroppingInteractor: ClientTokenDroppingInteractor,
) : CoroutineUseCase<RevokeMasterTokenUseCase.Params, Unit>(coroutineDispatchers.io) {

    data class Params(
        val environment: Environment,
        val masterToken: MasterToken,
        val masterAccount: MasterAccount? = null,
        val place: RevokePlace = RevokePlace.UNKNOWN,
    )

    override suspend fun run(params: Params): Result<Unit> {
        val token = params.masterToken.value.orEmpty()
        val account = params.masterAccount
        return runCatching {
            val credentials = if (account != null) {
                accountTokenUseCase.execute(AccountTokenUseCase.Params(account.account, params.environment))
            } else {
                masterCredentialsProvider.getCredentials(params.environment)
            }
            revokeMasterTokenRequest.execute(
                RevokeMasterTokenRequest.Params(
                    environmentDataMapper.map(params.environment), credentials.clientId, credentials.clientSecret, token
                )
            ).getOrThrow()
        }.onSuccess {
            if (account != null) {
                sessionReporter.reportRevoke(params.place, account.uid, token)
                clientTokenDroppingInteractor.dropAccount(account)
            }
        }.onFailure {
            if (account != null) sessionReporter.reportRevokeFailure(params.place, account.uid, token, it)
        }
    }
}
