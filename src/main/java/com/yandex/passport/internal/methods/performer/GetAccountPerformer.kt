/*
 * Looks up an account by name in the bootstrap accounts list and returns its passport account. A
 * name with no match becomes a failed Result carrying PassportAccountNotFoundException. When
 * logging is enabled, debug lines are written before and after the lookup.
 */
package com.yandex.passport.internal.methods.performer

import com.yandex.passport.api.exception.PassportAccountNotFoundException
import com.yandex.passport.common.logger.LogLevel
import com.yandex.passport.common.logger.Logger
import com.yandex.passport.internal.account.PassportAccountImpl
import com.yandex.passport.internal.core.accounts.BootstrapAccountsProvider
import com.yandex.passport.internal.methods.Method
import kotlin.Result

internal class GetAccountPerformer(private val accountsRetriever: BootstrapAccountsProvider) :
    Performer<PassportAccountImpl, Method.GetAccountByName> {
    override fun perform(method: Method.GetAccountByName): Result<PassportAccountImpl> {
        val accountName = method.accountName
        // The isEnabled check means the interpolated message is only built when logging is on.
        if (Logger.isEnabled()) {
            Logger.log(LogLevel.DEBUG, message = "getAccount: accountName=$accountName")
        }
        // Lookup failures are not caught; only a missing account becomes a failed result
        val masterAccount = accountsRetriever.getAccounts().findByName(accountName)
        if (Logger.isEnabled()) {
            Logger.log(LogLevel.DEBUG, message = "getAccount: masterAccount=$masterAccount")
        }
        return runCatching {
            // A null masterAccount makes the elvis throw inside runCatching, so the exception
            // becomes the returned failure instead of escaping perform. It carries the key "name"
            // and the requested name.
            masterAccount?.passportAccount ?: throw PassportAccountNotFoundException("name", method.accountName)
        }
    }
}
