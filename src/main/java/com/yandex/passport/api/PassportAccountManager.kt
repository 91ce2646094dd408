package com.yandex.passport.api

import unnamed.ResultContract

/**
 * Starts the SDK's sign-in screen and reads its result.
 */
interface PassportAccountManager {
    fun createLoginContract(): ResultContract<PassportLoginProperties, PassportLoginResult>
}
