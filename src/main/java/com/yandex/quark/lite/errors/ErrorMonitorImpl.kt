/*
 * Setting an error handler always succeeds with Disposable.Null, and the handler is not stored, so
 * this class never passes errors to it.
 */
package com.yandex.quark.lite.errors

import com.yandex.quark.alice.errors.ErrorHandler
import com.yandex.quark.alice.errors.ErrorMonitor
import com.yandex.quark.errors.QuarkError
import com.yandex.quark.utils.Disposable
import com.yandex.quark.utils.Result

class ErrorMonitorImpl : ErrorMonitor {
    override fun setErrorHandler(errorHandler: ErrorHandler): Result<Disposable, QuarkError> = Result.Success(Disposable.Null)
}
