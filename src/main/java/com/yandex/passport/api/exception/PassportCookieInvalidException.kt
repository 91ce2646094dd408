package com.yandex.passport.api.exception

/** The backend did not accept the web session cookies (unknown or expired session). */
open class PassportCookieInvalidException : PassportException("Cookie invalid")
