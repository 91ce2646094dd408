/*
 * Gives Java callers a static way to read a master account's account name.
 */
package com.yandex.passport.javacompat

import com.yandex.passport.internal.account.MasterAccount

object MasterAccountCompat {
    @JvmStatic
    fun getAccountName(masterAccount: MasterAccount): String? {
        return masterAccount.account.name
    }
}
