/*
 * Turns a receiver lambda into a Performer. perform runs the action with the helper as its
 * receiver on the given method, and wraps either the returned value or any thrown Throwable in a
 * Result.
 */
package com.yandex.passport.internal.methods.performer

import com.yandex.passport.internal.methods.Method
import com.yandex.passport.internal.provider.InternalProviderHelper
import kotlin.Result

/**
 * Simple action performer for simple action performing method.
 */
internal class ActionPerformer<T, V : Method<T>>(
    private val internalProviderHelper: InternalProviderHelper,
    private val action: InternalProviderHelper.(method: V) -> T,
) : Performer<T, V> {
    override fun perform(method: V): Result<T> {
        return try {
            Result.success(internalProviderHelper.action(method))
        } catch (e: Throwable) {
            // Because Throwable is caught rather than only Exception, errors also become failed
            // results instead of propagating.
            Result.failure(e)
        }
    }
}
