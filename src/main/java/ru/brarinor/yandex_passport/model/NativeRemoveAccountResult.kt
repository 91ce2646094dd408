/*
 * Describes how removing an account ended and flattens it into a map. Success comes from the
 * success property, which builds a new instance on every read. The three error factories all go
 * through fromException, which stores the exception's message and the text that
 * ThrowableFormatter.format returns for it. The private constructor leaves these as the only ways
 * to build a result.
 */
package ru.brarinor.yandex_passport.model

import com.yandex.passport.api.exception.PassportAccountNotFoundException
import com.yandex.passport.api.exception.PassportRuntimeUnknownException
import unnamed.ThrowableFormatter
import unnamed.ChannelValueEnum

class NativeRemoveAccountResult private constructor(
    private val type: NativeRemoveAccountResultType,
    private val message: String?,
    private val details: String?,
) {
    /**
     * Null message or details are left out instead of being mapped to null. A success result
     * therefore gives only the type entry, "success".
     */
    fun toMap(): Map<String, Any> = buildMap {
        put("type", type.value)
        message?.let {
            put("message", it)
        }
        details?.let {
            put("details", it)
        }
    }

    enum class NativeRemoveAccountResultType(override val value: String) : ChannelValueEnum {
        Success("success"),
        AccountNotFoundError("accountNotFoundError"),
        RuntimeUnknownError("runtimeUnknownError"),
        AnotherError("anotherError")
    }

    companion object NativeRemoveAccountFactory {
        val success: NativeRemoveAccountResult
            get() = NativeRemoveAccountResult(
                NativeRemoveAccountResultType.Success,
                null,
                null
            )

        fun accountNotFound(ex: PassportAccountNotFoundException): NativeRemoveAccountResult = fromException(
            NativeRemoveAccountResultType.AccountNotFoundError,
            ex
        )

        fun runtimeUnknown(ex: PassportRuntimeUnknownException): NativeRemoveAccountResult = fromException(
            NativeRemoveAccountResultType.RuntimeUnknownError,
            ex
        )

        fun anotherError(ex: Exception): NativeRemoveAccountResult = fromException(
            NativeRemoveAccountResultType.AnotherError,
            ex
        )

        private fun fromException(type: NativeRemoveAccountResultType, ex: Exception)
                = NativeRemoveAccountResult(type, ex.message, ThrowableFormatter.format(ex))
    }
}
