package com.yandex.passport.api

/**
 * A region with its own service hosts.
 */
@JvmInline
value class PassportLocation(val id: Long)
