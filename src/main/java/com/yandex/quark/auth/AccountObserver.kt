package com.yandex.quark.auth

/** Hears when the user's account is given or dropped. */
interface AccountObserver {
    fun onAccountChange(accountInfo: AccountInfo)
    fun onAccountDrop()
}
