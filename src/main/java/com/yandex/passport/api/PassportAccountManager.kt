package com.yandex.passport.api

import androidx.activity.result.contract.ActivityResultContract

/**
 * Starts the SDK's sign-in screen and reads its result.
 */
interface PassportAccountManager {
    fun createLoginContract(): ActivityResultContract<PassportLoginProperties, PassportLoginResult>
}
