package com.yandex.passport.api

import androidx.activity.result.contract.ActivityResultContract
import com.yandex.passport.internal.properties.LogoutProperties

/**
 * The SDK's account screens as activity result contracts.
 */
interface PassportAccountManager {
    /**
     * The contract the host's auth flow registers (the messenger's LogoutLauncher launches it with
     * the account's logout properties): the logout sheet, its end read as a login result (success
     * with the account, or cancelled).
     */
    fun createLoginContract(): ActivityResultContract<LogoutProperties, PassportLoginResult>
}
