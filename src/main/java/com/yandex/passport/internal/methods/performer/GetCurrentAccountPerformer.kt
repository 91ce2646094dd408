/*
 * Returns the passport account of the resolver's current master account, wrapped in a Result. With
 * no current account the result is a success holding null. Anything thrown while resolving or
 * logging becomes a failure.
 */
package com.yandex.passport.internal.methods.performer

import com.yandex.passport.common.logger.LogLevel
import com.yandex.passport.common.logger.Logger
import com.yandex.passport.internal.account.CurrentMasterAccountResolver
import com.yandex.passport.internal.account.PassportAccountImpl
import com.yandex.passport.internal.methods.Method
import kotlin.Result

internal class GetCurrentAccountPerformer(private val currentAccountManager: CurrentMasterAccountResolver) :
    Performer<PassportAccountImpl?, Method.GetCurrentAccount> {
    override fun perform(method: Method.GetCurrentAccount): Result<PassportAccountImpl?> = runCatching {
        if (Logger.isEnabled()) {
            Logger.log(LogLevel.DEBUG, null, "getCurrentAccount")
        }
        currentAccountManager.currentMasterAccount?.passportAccount
    }
}
