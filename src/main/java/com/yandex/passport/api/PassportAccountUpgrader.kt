package com.yandex.passport.api

import kotlinx.coroutines.flow.Flow
import androidx.activity.result.contract.ActivityResultContract

/**
 * Checks whether an account must be upgraded and starts the upgrade screen.
 */
interface PassportAccountUpgrader {
    /**
     * How often the status is asked from the backend again.
     */
    enum class UpdateInterval(val value: Long) {
        ONE_HOUR(3_600_000L),
        ONE_DAY(86_400_000L)
    }

    fun getResultContract(): ActivityResultContract<UpgradeProperties, PassportLoginOptions>

    fun getUpgradeStatus(uid: PassportUid, updateInterval: UpdateInterval): Flow<PassportAccountUpgradeStatus>

    suspend fun userDeclinedUpgrade(uid: PassportUid)
}
