package com.yandex.passport.internal.methods.requester

import com.yandex.passport.api.PassportAccountUpgradeStatus
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.upgrader.UpgradeStatusRequestType
import kotlinx.coroutines.CancellationException

/**
 * Asks for an account's upgrade status; a failure comes back in the Result, a cancellation of the
 * caller is passed on.
 */
internal class GetStatusRequester(private val dispatcher: MethodRequestDispatcher) {
    data class GetStatusRequestParams(val uid: Uid, val requestType: UpgradeStatusRequestType)

    suspend fun request(params: GetStatusRequestParams): Result<PassportAccountUpgradeStatus> =
        runCatching { dispatcher.getUpgradeStatus(params.uid, params.requestType) }
            .onFailure { if (it is CancellationException) throw it }
}
