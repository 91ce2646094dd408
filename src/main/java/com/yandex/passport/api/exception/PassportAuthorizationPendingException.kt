package com.yandex.passport.api.exception

/** The device sign-in is not confirmed yet: ask again later. */
open class PassportAuthorizationPendingException : PassportException("Authorization pending")
