package com.yandex.passport.internal.upgrader

import android.content.Context
import android.content.Intent
import com.yandex.passport.api.PassportAccountUpgradeStatus
import com.yandex.passport.api.PassportAccountUpgrader
import com.yandex.passport.api.PassportLoginAction
import com.yandex.passport.api.PassportLoginOptions
import com.yandex.passport.api.PassportUid
import com.yandex.passport.api.UpgradeProperties
import com.yandex.passport.internal.PassportCore
import com.yandex.passport.internal.entities.toUid
import com.yandex.passport.internal.ui.router.GlobalRouterActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import unnamed.ResultContract

/**
 * Asks the backend whether an account must be upgraded, again after each interval, and opens the
 * upgrade screen.
 */
class PassportAccountUpgraderImpl(private val core: PassportCore) : PassportAccountUpgrader {

    private val contract = object : ResultContract<UpgradeProperties, PassportLoginOptions>() {
        override fun createIntent(context: Context, input: UpgradeProperties): Intent =
            GlobalRouterActivity.createUpgradeIntent(context, input.uid.toUid(), input.theme)

        override fun parseResult(resultCode: Int, intent: Intent?): PassportLoginOptions =
            PassportLoginOptions(
                GlobalRouterActivity.readUid(intent),
                null,
                PassportLoginAction.EMPTY,
                null
            )
    }

    override fun getResultContract(): ResultContract<UpgradeProperties, PassportLoginOptions> = contract

    /**
     * Cold: each collector asks the backend at once, then once per interval until cancelled. An
     * account without a master token needs no upgrade.
     */
    override fun getUpgradeStatus(
        uid: PassportUid,
        updateInterval: PassportAccountUpgrader.UpdateInterval
    ): Flow<PassportAccountUpgradeStatus> = flow {
        while (true) {
            val account = core.loginController.requireAccount(uid.toUid())
            val status = if (account.masterToken.isValid) {
                core.backendClient(account.uid.environment).getUpgradeStatus(account.masterToken)
            } else {
                PassportAccountUpgradeStatus.NOT_NEEDED
            }
            emit(status)
            delay(updateInterval.millis)
        }
    }

    override suspend fun userDeclinedUpgrade(uid: PassportUid) {
        val account = core.loginController.requireAuthorized(uid.toUid())
        core.backendClient(account.uid.environment).declineUpgrade(account.masterToken)
    }
}
