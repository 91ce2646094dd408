package com.yandex.passport.internal.rotation

import com.yandex.passport.common.account.MasterToken
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.domain.CoroutineUseCase
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.analytics.AnalyticsFromValue
import com.yandex.passport.internal.credentials.MasterCredentialsProvider
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.report.reporters.MasterTokenReporter
import com.yandex.passport.internal.usecase.GetMasterTokenByMasterTokenUseCase
import com.yandex.passport.internal.usecase.RevokeMasterTokenUseCase

/**
 * Replaces a master token the backend asked to reset: the token the backend names ([Params.xToken])
 * is exchanged for a new one under the SDK's credentials; the old token goes into quarantine and is
 * revoked, and leaves the quarantine once the backend has revoked it (a failed revocation keeps it
 * there for a later try).
 */
internal class MasterTokenRotationUseCase(
    coroutineDispatchers: CoroutineDispatchers,
    private val getMasterTokenByMasterTokenUseCase: GetMasterTokenByMasterTokenUseCase,
    private val revokeMasterTokenUseCase: RevokeMasterTokenUseCase,
    private val reporter: MasterTokenReporter,
    private val quarantineStorage: QuarantineMasterTokenStorage,
    private val masterCredentialsProvider: MasterCredentialsProvider,
) : CoroutineUseCase<MasterTokenRotationUseCase.Params, MasterTokenRotationUseCase.RotationResult>(coroutineDispatchers.io) {

    data class Params(
        val masterAccount: MasterAccount?,
        val masterToken: MasterToken,
        val environment: Environment,
        val locationId: Long,
        val xToken: String,
        val uid: Uid,
    )

    /** The new master token; [rotatedData] is the old one, as it was quarantined. */
    data class RotationResult(
        val newMasterToken: MasterToken,
        val rotatedData: QuarantineMasterTokenStorage.QuarantinedToken,
    )

    override suspend fun run(params: Params): Result<RotationResult> = runCatching {
        val oldToken = params.masterToken.value.orEmpty()
        val newToken = getMasterTokenByMasterTokenUseCase.execute(
            GetMasterTokenByMasterTokenUseCase.Params(
                masterToken = MasterToken(params.xToken),
                masterCredentials = masterCredentialsProvider.getCredentials(params.environment),
                environment = params.environment,
                locationId = params.locationId,
                analyticsFromValue = AnalyticsFromValue.masterTokenLogin(),
            )
        ).onFailure {
            reporter.reportTokenRefresh(params.uid.value, oldToken, null, false, it.message)
        }.getOrThrow()
        reporter.reportTokenRefresh(params.uid.value, oldToken, newToken.value, true)
        val quarantined = QuarantineMasterTokenStorage.QuarantinedToken(oldToken, params.uid)
        quarantineStorage.add(quarantined)
        revokeMasterTokenUseCase.execute(RevokeMasterTokenUseCase.Params(params.environment, params.masterToken)).onSuccess {
            quarantineStorage.remove(quarantined)
            reporter.reportTokenRevoked(quarantined)
        }
        reporter.reportTokenSaved(params.uid.value, newToken.value.orEmpty())
        RotationResult(newToken, quarantined)
    }
}
