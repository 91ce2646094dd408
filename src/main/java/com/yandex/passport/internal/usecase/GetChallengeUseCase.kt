package com.yandex.passport.internal.usecase

import com.yandex.passport.common.common.ApplicationDetailsProvider
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.domain.CoroutineUseCase
import com.yandex.passport.data.network.GetChallengeRequest
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.network.BaseUrlDispatcher
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper
import kotlinx.coroutines.TimeoutCancellationException
import java.util.concurrent.CancellationException

/**
 * Asks the backend, with the account's client token, whether the account of a uid must pass a
 * challenge (an extra check of who acts) before an action such as logout or a change of the current
 * account.
 */
internal class GetChallengeUseCase(
    coroutineDispatchers: CoroutineDispatchers,
    private val getChallengeRequest: GetChallengeRequest,
    private val baseUrlDispatcher: BaseUrlDispatcher,
    private val findMasterAccountUseCase: FindMasterAccountUseCase,
    private val getClientTokenUseCase: GetClientTokenUseCase,
    private val applicationDetailsProvider: ApplicationDetailsProvider,
    private val environmentDataMapper: EnvironmentDataMapper,
) : CoroutineUseCase<Uid, GetChallengeUseCase.ChallengeStatus>(coroutineDispatchers.io) {

    sealed class ChallengeStatus {
        /** A challenge is required and the backend gives no track to pass it on: the action is refused. */
        object DeniedStatus : ChallengeStatus()

        /** The challenge to pass: the account's frontend page with the backend's track. */
        data class NeededStatus(val url: String) : ChallengeStatus()

        object PassedStatus : ChallengeStatus()
    }

    override suspend fun run(params: Uid): Result<ChallengeStatus> = try {
        val account = findMasterAccountUseCase.execute(params).getOrThrow()
        val clientToken = getClientTokenUseCase.execute(GetClientTokenUseCase.Params(account)).getOrThrow()
        val environment = account.uid.environment
        val result = getChallengeRequest(
            GetChallengeRequest.Params(environmentDataMapper.map(environment), clientToken.value)
        ).getOrThrow()
        val trackId = result.trackId
        Result.success(
            when {
                !result.isChallengeRequired -> ChallengeStatus.PassedStatus
                trackId == null -> ChallengeStatus.DeniedStatus
                else -> ChallengeStatus.NeededStatus(
                    baseUrlDispatcher.getFrontendPassportUrl(environment, null)
                        .addQueryParam("track_id" to trackId).urlString
                )
            }
        )
    } catch (e: TimeoutCancellationException) {
        Result.failure(e)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        Result.failure(e)
    }
}
