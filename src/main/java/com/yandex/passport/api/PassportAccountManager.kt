package com.yandex.passport.api

import androidx.activity.result.contract.ActivityResultContract
import com.yandex.passport.internal.properties.LogoutProperties

/**
 * Starts the SDK's sign-in and logout screens and reads their results.
 */
interface PassportAccountManager {
    fun createLoginContract(): ActivityResultContract<PassportLoginProperties, PassportLoginResult>

    /** Starts the SDK's logout screen for an account; it answers as the sign-in screen does. */
    fun createLogoutContract(): ActivityResultContract<LogoutProperties, PassportLoginResult>
}
