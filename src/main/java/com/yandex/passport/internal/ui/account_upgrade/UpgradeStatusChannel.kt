/*
 * Opens the account upgrade screen through the global router, which gets the uid and theme from
 * the upgrade properties, and returns the upgraded account as login options.
 */
package com.yandex.passport.internal.ui.account_upgrade

import android.content.Context
import android.content.Intent
import com.yandex.passport.api.PassportLoginAction
import com.yandex.passport.api.PassportLoginOptions
import com.yandex.passport.api.UpgradeProperties
import com.yandex.passport.internal.entities.toUid
import com.yandex.passport.internal.ui.router.GlobalRouterActivity
import androidx.activity.result.contract.ActivityResultContract

/**
 * Opens the account upgrade screen and reads back the upgraded account.
 */
class UpgradeStatusChannel : ActivityResultContract<UpgradeProperties, PassportLoginOptions>() {
    override fun createIntent(context: Context, input: UpgradeProperties): Intent =
        GlobalRouterActivity.createUpgradeIntent(context, input.uid.toUid(), input.theme)

    /**
     * The result code is not read. The uid comes only from the returned intent, which is passed to
     * GlobalRouterActivity.readUid as it is, null included, and every other option is left empty.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): PassportLoginOptions =
        PassportLoginOptions(GlobalRouterActivity.readUid(intent), null, PassportLoginAction.EMPTY, null)
}
