package com.yandex.passport.internal.provider

import com.yandex.passport.common.logger.LogLevel
import com.yandex.passport.common.logger.Logger
import com.yandex.passport.internal.methods.MethodRef

/**
 * Reports a failed SDK method call to the log and the SDK's analytics.
 */
internal open class MethodErrorReporter(private val report: (String, Map<String, Any?>) -> Unit = { _, _ -> }) {
    open fun reportError(method: MethodRef, throwable: Throwable) {
        Logger.log(LogLevel.ERROR, null, "Method $method failed", throwable)
        report("method_error", mapOf("method" to method.name, "error" to throwable.toString()))
    }
}
