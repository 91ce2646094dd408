package com.yandex.passport.api.exception

/**
 * A result of an API that no longer exists was given to the current one.
 */
open class PassportDeprecatedApiUsageException(apiName: String) :
    PassportRuntimeUnknownException("Deprecated api used: $apiName")
