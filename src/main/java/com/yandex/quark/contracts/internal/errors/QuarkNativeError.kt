/*
 * Wraps a native exception, keeping its code and message, and turns it into an initialization
 * error: the invalid-config code becomes InvalidConfig and any other code becomes Undefined, with
 * the message carried over either way.
 */
package com.yandex.quark.contracts.internal.errors

import com.yandex.quark.annotations.InternalApi
import com.yandex.quark.errors.InitializationError
import com.yandex.quark.jni.NativeException

@InternalApi
data class QuarkNativeError(
    private val ex: NativeException
) {
    private val code = ex.code
    val message = ex.message

    fun toInitializationError(): InitializationError =
        when (code) {
            INITIALIZATION_ERROR_INVALID_CONFIG -> {
                InitializationError.InvalidConfig(message)
            }
            else -> {
                InitializationError.Undefined(message)
            }
        }

    private companion object {
        const val INITIALIZATION_ERROR_INVALID_CONFIG = 1
    }

}
