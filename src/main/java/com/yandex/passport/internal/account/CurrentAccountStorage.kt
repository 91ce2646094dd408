package com.yandex.passport.internal.account

import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.storage.PreferenceStorage

class CurrentAccountStorage(private val preferenceStorage: PreferenceStorage) {

    fun getCurrentUid(): Uid? {
        return preferenceStorage.getCurrentAccountUid()
    }

    fun getCurrentLogin(): String? {
        return preferenceStorage.getCurrentAccountLogin()
    }

    /**
     * Tries to clear preferences for the [uid] if current account uid matches [uid],
     * otherwise does nothing
     */
    fun clearIfCurrent(uid: Uid) {
        // With no stored uid nothing is cleared.
        if (uid == getCurrentUid()) {
            clearCurrentAccount()
        }
    }

    /**
     * Clears current account preferences
     */
    private fun clearCurrentAccount() {
        preferenceStorage.setCurrentAccountLogin(null)
        preferenceStorage.setCurrentAccountUid(null)
    }

    /**
     * Sets current account uid in storage
     */
    fun setCurrentUid(uid: Uid) {
        // The login is cleared so that the resolver's login fallback cannot later select a
        // different account than this uid.
        preferenceStorage.setCurrentAccountLogin(null)
        preferenceStorage.setCurrentAccountUid(uid)
    }
}
