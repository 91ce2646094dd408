package com.yandex.passport.internal.usecase

import com.yandex.passport.api.PassportLoginAction
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.domain.CoroutineUseCase
import com.yandex.passport.data.network.PhonishToNeophonishRequest
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.analytics.AnalyticsFromValue
import com.yandex.passport.internal.methods.performer.error.PerformerErrorMapper
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper
import com.yandex.passport.internal.report.reporters.AuthFlowReporter
import com.yandex.passport.internal.ui.domik.DomikResult

/**
 * Makes a phonish account a neophonish one with the name the user gave (the name screen's work): the
 * backend upgrades it on the registration's track, then the account is fetched and saved anew and its
 * client token taken, for the sign-in's result. The outcome is reported for the account
 * ([AuthFlowReporter.reportAbandoned] sends the upgrade's success). The [PerformerErrorMapper] the
 * graph passes is kept, unread: the screen maps the failure itself.
 */
internal class UpgradePhonishUseCase(
    coroutineDispatchers: CoroutineDispatchers,
    private val phonishToNeophonishRequest: PhonishToNeophonishRequest,
    private val environmentDataMapper: EnvironmentDataMapper,
    private val authFlowReporter: AuthFlowReporter,
    private val getClientTokenUseCase: GetClientTokenUseCase,
    private val performerErrorMapper: PerformerErrorMapper,
    private val fetchAndSaveMasterAccountUseCase: FetchAndSaveMasterAccountUseCase,
) : CoroutineUseCase<UpgradePhonishUseCase.Params, DomikResult>(coroutineDispatchers.io) {

    data class Params(
        val masterAccount: MasterAccount,
        val trackId: String?,
        val firstName: String,
        val lastName: String,
    )

    override suspend fun run(params: Params): Result<DomikResult> {
        val masterAccount = params.masterAccount
        return runCatching {
            phonishToNeophonishRequest.execute(
                PhonishToNeophonishRequest.Params(
                    environmentDataMapper.map(masterAccount.uid.environment),
                    masterAccount.masterToken.value.orEmpty(),
                    params.trackId,
                    params.firstName,
                    params.lastName,
                )
            ).getOrThrow()
            val account = fetchAndSaveMasterAccountUseCase.execute(
                FetchMasterAccountUseCase.Params(
                    masterAccount.uid.environment, 0L, masterAccount.masterToken, null, AnalyticsFromValue.empty()
                )
            ).getOrThrow()
            val clientToken = getClientTokenUseCase.execute(GetClientTokenUseCase.Params(account)).getOrThrow()
            DomikResult.create(account, clientToken, PassportLoginAction.REG_NEO_PHONISH)
        }.onSuccess { authFlowReporter.reportAbandoned(masterAccount.uid) }
            .onFailure { authFlowReporter.reportErrorWithUid(it, masterAccount.uid) }
    }
}
