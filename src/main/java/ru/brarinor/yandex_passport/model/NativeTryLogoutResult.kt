/*
 * Turns the outcome of a logout attempt into a string-keyed map holding a type tag and, for
 * failures, the exception's message and formatted details. The private constructor means instances
 * come only from the companion factories, which choose the type by exception kind.
 */
package ru.brarinor.yandex_passport.model

import com.yandex.passport.api.exception.PassportChallengeRequiredException
import com.yandex.passport.api.exception.PassportRuntimeUnknownException
import unnamed.ThrowableFormatter
import unnamed.ChannelValueEnum

class NativeTryLogoutResult private constructor(
    private val type: NativeTryLogoutResultType,
    private val message: String?,
    private val details: String?
) {

    /**
     * A null message or null details is left out of the map instead of stored, so a success map
     * holds only "type".
     */
    fun toMap(): Map<String, Any> = buildMap {
        put("type", type.value)
        message?.let { put("message", it) }
        details?.let { put("details", it) }
    }

    /**
     * The value string, not the constant name, is written under "type".
     */
    enum class NativeTryLogoutResultType(override val value: String) : ChannelValueEnum {
        Success("success"),
        ChallengeRequired("challengeRequiredError"),
        RuntimeUnknownError("runtimeUnknownError"),
        AnotherError("anotherError")
    }

    companion object Factory {

        /**
         * Every failure factory goes through here, taking message and details from the exception.
         */
        private fun create(
            type: NativeTryLogoutResultType,
            ex: Exception
        ) = NativeTryLogoutResult(
            type = type,
            message = ex.message,
            details = ThrowableFormatter.formatDetails(ex)
        )

        fun anotherError(ex: Exception) = create(NativeTryLogoutResultType.AnotherError, ex)
        fun challengeRequired(ex: PassportChallengeRequiredException) =
            create(NativeTryLogoutResultType.ChallengeRequired, ex)
        fun success() = NativeTryLogoutResult(
            type = NativeTryLogoutResultType.Success,
            message = null,
            details = null
        )
        fun runtimeUnknownError(ex: PassportRuntimeUnknownException) =
            create(NativeTryLogoutResultType.RuntimeUnknownError, ex)
    }

}
