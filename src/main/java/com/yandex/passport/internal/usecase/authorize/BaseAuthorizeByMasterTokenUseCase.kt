package com.yandex.passport.internal.usecase.authorize

import com.yandex.passport.common.account.MasterToken
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.domain.CoroutineUseCase
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.ModernAccount
import com.yandex.passport.internal.analytics.AnalyticsFromValue
import com.yandex.passport.internal.usecase.CheckLocationIdUseCase
import com.yandex.passport.internal.usecase.FetchAndSaveMasterAccountUseCase
import com.yandex.passport.internal.usecase.FetchMasterAccountUseCase

/**
 * A sign-in that ends in a master token ([getMasterToken], each sign-in's own request): the account
 * of the token is then fetched from the location the backend config names and kept on the device.
 */
internal abstract class BaseAuthorizeByMasterTokenUseCase<P : BaseAuthorizeByMasterTokenUseCase.Params>(
    coroutineDispatchers: CoroutineDispatchers,
    private val checkLocationIdUseCase: CheckLocationIdUseCase,
    private val fetchMasterAccountUseCase: FetchAndSaveMasterAccountUseCase,
) : CoroutineUseCase<P, ModernAccount>(coroutineDispatchers.io) {

    abstract suspend fun getMasterToken(params: P): Result<MasterToken>

    override suspend fun run(params: P): Result<ModernAccount> = runCatching {
        val masterToken = getMasterToken(params).getOrThrow()
        val locationId = checkLocationIdUseCase.execute(CheckLocationIdUseCase.Params(params.environment, params.locationId))
        fetchMasterAccountUseCase.execute(
            FetchMasterAccountUseCase.Params(params.environment, locationId, masterToken, null, params.analyticsFromValue)
        ).getOrThrow()
    }

    interface Params {
        val environment: Environment
        val analyticsFromValue: AnalyticsFromValue
        val startTime: Long
        /** The location the sign-in page was served from (none: the environment's own hosts). */
        val locationId: Long? get() = null
    }
}
