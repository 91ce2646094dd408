/*
 * Error monitor that drops the handler it is given, so that handler is never called, and returns
 * success with a Disposable whose body is empty.
 */
package com.yandex.quark.fakes

import com.yandex.quark.alice.errors.ErrorHandler
import com.yandex.quark.alice.errors.ErrorMonitor
import com.yandex.quark.errors.QuarkError
import com.yandex.quark.utils.Disposable
import com.yandex.quark.utils.Result

open class FakeErrorMonitor : ErrorMonitor {
    override fun setErrorHandler(errorHandler: ErrorHandler): Result<Disposable, QuarkError> {
        return Result.Success(Disposable {})
    }

    class Base : FakeErrorMonitor()
}
