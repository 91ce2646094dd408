package com.yandex.passport.api.exception

/** The backend did not accept the authorization code (unknown, used or expired). */
open class PassportCodeInvalidException : PassportException("Code invalid")
