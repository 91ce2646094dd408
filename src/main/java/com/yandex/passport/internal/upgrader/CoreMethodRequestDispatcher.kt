package com.yandex.passport.internal.upgrader

import android.content.Context
import com.yandex.passport.api.PassportAccountUpgradeStatus
import com.yandex.passport.internal.PassportInitialization
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.methods.requester.MethodRequestDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs the upgrader's requests in this process against the backend. An account without a master
 * token needs no upgrade.
 */
internal class CoreMethodRequestDispatcher(private val context: Context) : MethodRequestDispatcher {
    private val core get() = PassportInitialization.core(context)

    override suspend fun getUpgradeStatus(uid: Uid, requestType: UpgradeStatusRequestType): PassportAccountUpgradeStatus =
        withContext(Dispatchers.IO) {
            val account = core.loginController.requireAccount(uid)
            if (!account.masterToken.isValid) PassportAccountUpgradeStatus.NOT_NEEDED
            else core.getUpgradeStatusUseCase.execute(GetUpgradeStatusUseCase.Params(uid, requestType.source)).getOrThrow()
        }

    override suspend fun declineUpgrade(uid: Uid) = withContext(Dispatchers.IO) {
        val account = core.loginController.requireAuthorized(uid)
        core.backendClient(uid.environment).declineUpgrade(account.masterToken)
        core.accountUpgradeReportUseCase.execute(uid)
    }

    /** A cached or actual read is a regular one; a relevance check is reported as such. */
    private val UpgradeStatusRequestType.source
        get() = if (this == UpgradeStatusRequestType.RELEVANCE_CHECK) UpgradeStatusRequestSource.RELEVANCE else UpgradeStatusRequestSource.REGULAR
}
