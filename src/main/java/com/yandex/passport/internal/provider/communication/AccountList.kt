package com.yandex.passport.internal.provider.communication

import com.yandex.passport.api.Account

internal class AccountList internal constructor() {
    
    /**
     * Null until set inside this class; other code can only read it.
     */
    var accounts: List<Account>? = null
        private set
}
