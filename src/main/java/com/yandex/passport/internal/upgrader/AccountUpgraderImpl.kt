/*
 * Exposes account-upgrade status as a cold flow that first emits a cached status, when one can be
 * read, and then relays every update from the scheduler. Status reads go through
 * getStatusRequester, and a failed read is reported and treated as absent rather than ending the
 * flow. Declines go straight to declineRequester, and the result contract is one channel kept for
 * the life of this instance.
 */
package com.yandex.passport.internal.upgrader

import com.yandex.passport.api.PassportAccountUpgradeStatus
import com.yandex.passport.api.PassportAccountUpgrader
import com.yandex.passport.api.PassportLoginOptions
import com.yandex.passport.api.PassportUid
import com.yandex.passport.api.UpgradeProperties
import com.yandex.passport.common.logger.LogLevel
import com.yandex.passport.common.logger.Logger
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.entities.toUid
import com.yandex.passport.internal.methods.MethodRef
import com.yandex.passport.internal.methods.requester.DeclineRequester
import com.yandex.passport.internal.methods.requester.GetStatusRequester
import com.yandex.passport.internal.provider.MethodErrorReporter
import com.yandex.passport.internal.ui.account_upgrade.UpgradeStatusChannel
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.Flow
import androidx.activity.result.contract.ActivityResultContract

internal class AccountUpgraderImpl(
    private val getStatusRequester: GetStatusRequester,
    private val declineRequester: DeclineRequester,
    private val scheduler: UpgradeStatusUpdateScheduler,
    private val reporter: MethodErrorReporter,
) : PassportAccountUpgrader {

    /**
     * Created once per instance, so every call to getResultContract returns the same object.
     */
    private val upgradeStatusChannel = UpgradeStatusChannel()

    override fun getResultContract(): ActivityResultContract<UpgradeProperties, PassportLoginOptions> {
        return upgradeStatusChannel
    }

    override fun getUpgradeStatus(
        uid: PassportUid,
        updateInterval: PassportAccountUpgrader.UpdateInterval
    ): Flow<PassportAccountUpgradeStatus> {
        // The body runs anew for each collector, so each collection makes its own cached read
        // before subscribing.
        return flow {
            // Skipped when the read fails or yields null, so the first value may then come from
            // the scheduler.
            loadCachedStatus(uid.toUid())?.let { emit(it) }
            emitAll(scheduler.subscribeForUpdates(uid.toUid(), updateInterval))
        }
    }

    override suspend fun userDeclinedUpgrade(uid: PassportUid) {
        declineRequester.request(uid)
    }

    private suspend fun loadCachedStatus(uid: Uid): PassportAccountUpgradeStatus? {
        return getStatus(uid, UpgradeStatusRequestType.CACHED)
    }

    private suspend fun getStatus(
        uid: Uid,
        requestType: UpgradeStatusRequestType
    ): PassportAccountUpgradeStatus? {
        // Failures are reported under GetAccountUpgradeStatus and become null through getOrNull;
        // success only adds a debug log.
        return getStatusRequester.request(
            GetStatusRequester.GetStatusRequestParams(
                uid = uid,
                requestType = requestType
            )
        ).onFailure {
            reporter.reportError(MethodRef.GetAccountUpgradeStatus, it)
        }.onSuccess {
            if (Logger.isEnabled) {
                Logger.log(LogLevel.DEBUG, null, "New PassportAccountUpgradeStatus: $it")
            }
        }.getOrNull()
    }
}
