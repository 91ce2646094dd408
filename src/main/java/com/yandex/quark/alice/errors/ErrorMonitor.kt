package com.yandex.quark.alice.errors

import com.yandex.quark.errors.QuarkError
import com.yandex.quark.utils.Disposable
import com.yandex.quark.utils.Result

/** Lets the client take the errors the assistant reports. */
interface ErrorMonitor {
    fun setErrorHandler(errorHandler: ErrorHandler): Result<Disposable, QuarkError>
}
