package com.yandex.passport.api.exception

/**
 * The backend refuses the action for this account.
 */
open class PassportActionForbiddenException : PassportException {
    constructor() : super("Action forbidden")
    constructor(message: String?) : super(message)
}
