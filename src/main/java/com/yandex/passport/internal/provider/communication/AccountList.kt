/*
 * Holds an optional account list that only this class can assign, starting as null.
 */
package com.yandex.passport.internal.provider.communication

import com.yandex.passport.api.PassportAccount

internal class AccountList internal constructor() {
    
    var accounts: List<PassportAccount>? = null
        private set
}
