package com.yandex.passport.internal.core.accounts

import android.content.Context
import com.yandex.passport.internal.storage.PreferenceStorage

/**
 * The master token encrypter the account manager helper takes (its generated factory builds it from
 * the application context and the preference storage). No caller encrypts through it: the written
 * `AccountsSaver` keeps master tokens as the AccountManager's passwords.
 */
internal class MasterTokenEncrypter(
    private val context: Context,
    private val preferenceStorage: PreferenceStorage,
)
