package com.yandex.passport.internal.methods.requester

import com.yandex.passport.api.PassportAccountUpgradeStatus
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.upgrader.UpgradeStatusRequestType

/**
 * Carries the upgrader's requests to the process that holds the accounts.
 */
internal interface MethodRequestDispatcher {
    suspend fun getUpgradeStatus(uid: Uid, requestType: UpgradeStatusRequestType): PassportAccountUpgradeStatus

    suspend fun declineUpgrade(uid: Uid)
}
