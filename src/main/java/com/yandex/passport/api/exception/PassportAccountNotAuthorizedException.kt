package com.yandex.passport.api.exception

import com.yandex.passport.api.PassportUid

/**
 * The account's master token is missing or was revoked: the user must sign in again.
 */
open class PassportAccountNotAuthorizedException : PassportException {
    constructor() : super("Account not authorized")
    constructor(uid: PassportUid?) : super("Account with uid ${uid?.value} not authorized")
}
