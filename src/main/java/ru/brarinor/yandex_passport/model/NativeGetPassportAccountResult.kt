/*
 * Wraps the result of looking up a passport account and turns it into a map for the caller. The
 * constructor is private, so instances come only from the companion's ok, notFound and unknown
 * factories. An Ok result therefore always holds an account, and the error results hold none.
 * toMap picks the map shape from the type. Ok gives a nested account summary with no message or
 * details, while both error types give message and details.
 */
package ru.brarinor.yandex_passport.model

import com.yandex.passport.api.PassportAccountType
import com.yandex.passport.api.PassportAccount
import unnamed.ChannelValueEnum

class NativeGetPassportAccountResult private constructor(
    private val type: Type,
    private val passportAccount: PassportAccount?,
    private val message: String?,
    private val details: String?
) {
    private enum class Type(override val value: String) : ChannelValueEnum {
        Ok("ok"),
        NotFoundError("notFound"),
        UnknownError("unknown")
    }

    /**
     * Turns the account type into a fixed upper-case name, and any value outside the eight listed
     * cases becomes UNKNOWN.
     */
    private fun passportAccountTypeName(accountType: PassportAccountType): String = when (accountType) {
        PassportAccountType.PORTAL -> "PORTAL"
        PassportAccountType.LITE -> "LITE"
        PassportAccountType.SOCIAL -> "SOCIAL"
        PassportAccountType.PDD -> "PDD"
        PassportAccountType.PHONISH -> "PHONISH"
        PassportAccountType.MAILISH -> "MAILISH"
        PassportAccountType.MUSIC_PHONISH -> "MUSIC_PHONISH"
        PassportAccountType.CHILDISH -> "CHILDISH"
        else -> "UNKNOWN"
    }

    fun toMap(): Map<String, Any?> = when (type) {
        Type.Ok -> {
            // The not-null assertion holds because ok is the only factory that sets Type.Ok, and
            // it always passes a non-null account.
            val account = passportAccount!!
            mapOf(
                "type" to type.value,
                "passportAccount" to mapOf(
                    "primaryDisplayName" to account.primaryDisplayName,
                    "isYandexoid" to account.isYandexoid,
                    "passportAccountType" to passportAccountTypeName(account.accountType)
                )
            )
        }
        Type.NotFoundError -> mapOf(
            "type" to type.value,
            "message" to message,
            "details" to details
        )
        // Both error types produce the same map and differ only in the type string, "notFound" or
        // "unknown".
        Type.UnknownError -> mapOf(
            "type" to type.value,
            "message" to message,
            "details" to details
        )
    }

    companion object NativeGetPassportAccountFactory {
        fun ok(passportAccount: PassportAccount): NativeGetPassportAccountResult = NativeGetPassportAccountResult (
            Type.Ok, passportAccount, null, null
        )

        fun notFound(message: String?, details: String): NativeGetPassportAccountResult = NativeGetPassportAccountResult(
            Type.NotFoundError, null, message, details
        )

        fun unknown(message: String?, details: String): NativeGetPassportAccountResult = NativeGetPassportAccountResult(
            Type.UnknownError, null, message, details
        )
    }
}
