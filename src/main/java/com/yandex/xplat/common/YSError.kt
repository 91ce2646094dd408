package com.yandex.xplat.common

/**
 * The cross-platform error type: every failure that the xplat code passes around carries a message.
 */
open class YSError(override val message: String, cause: Throwable? = null) : RuntimeException(message, cause)
