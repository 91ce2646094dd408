package com.yandex.passport.internal.methods.requester

import com.yandex.passport.api.PassportAccountUpgradeStatus
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.upgrader.UpgradeStatusRequestType

/**
 * Asks for an account's upgrade status; a failure comes back in the Result.
 */
internal class GetStatusRequester(private val dispatcher: MethodRequestDispatcher) {
    data class GetStatusRequestParams(val uid: Uid, val requestType: UpgradeStatusRequestType)

    suspend fun request(params: GetStatusRequestParams): Result<PassportAccountUpgradeStatus> =
        runCatching { dispatcher.getUpgradeStatus(params.uid, params.requestType) }
}
