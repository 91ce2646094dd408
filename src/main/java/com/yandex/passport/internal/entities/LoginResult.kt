/*
 * Carries the outcome of a login (account uid, the login action taken and an optional
 * additional-action response) and moves it to and from an Android Bundle under fixed string keys.
 * toBundle writes the environment integer, uid value, action ordinal and raw additional-action
 * string, and fromBundleOrNull reads them back, needing only the environment and uid keys.
 * fromBundle turns an unreadable bundle into an exception. Outside code builds instances only
 * through create or the bundle parsers, since the constructor is private.
 */
package com.yandex.passport.internal.entities

import android.os.Bundle
import androidx.core.os.bundleOf
import com.yandex.passport.api.AdditionalActionResponse
import com.yandex.passport.api.PassportAccountInfo
import com.yandex.passport.api.PassportIntentAccount
import com.yandex.passport.api.PassportLoginAction
import com.yandex.passport.api.PassportLoginOptions
import com.yandex.passport.api.exception.PassportDeprecatedApiUsageException
import com.yandex.passport.api.exception.PassportRuntimeUnknownException
import com.yandex.passport.internal.Environment
import androidx.annotation.Keep

@Keep
data class LoginResult private constructor(
    override val uid: Uid,
    val loginAction: PassportLoginAction,
    val additionalActionResponse: AdditionalActionResponse? = null
) : PassportIntentAccount {
    /**
     * Builds login options seeded with this result's uid, action and additional-action response
     * plus the given account info.
     */
    fun toLoginProperties(passportAccount: PassportAccountInfo): PassportLoginOptions.Builder = PassportLoginOptions.Builder(
        uid,
        passportAccount,
        loginAction,
        additionalActionResponse
    )

    /**
     * The action is stored by ordinal, so reordering PassportLoginAction constants changes how
     * existing bundles decode; a null additional action is stored as a null value.
     */
    fun toBundle(): Bundle = bundleOf(
        "passport-login-result-environment" to uid.environment.integer,
        "passport-login-result-uid" to uid.value,
        "passport-login-action" to loginAction.ordinal,
        "passport-login-additional-action" to additionalActionResponse?.rawValue
    )

    companion object {
        fun fromBundle(extras: Bundle?): LoginResult = fromBundleOrNull(extras) ?: throwParseError(extras)
        fun fromBundleOrNull(extras: Bundle?): LoginResult? {
            // Only environment and uid are required; a missing action key reads as 0, the first
            // enum constant.
            if (extras == null || !extras.containsKey("passport-login-result-environment") || !extras.containsKey("passport-login-result-uid")) return null
            val environmentInteger = extras.getInt("passport-login-result-environment")
            val theUid = extras.getLong("passport-login-result-uid")
            val actionInteger = extras.getInt("passport-login-action")
            val additionalAction = extras.getString("passport-login-additional-action")
            val environment = Environment.from(environmentInteger)
            val uid = Uid.create(environment, theUid)
            // An ordinal outside the enum's range throws an array index exception here rather than
            // returning null.
            val action = PassportLoginAction.values()[actionInteger]
            return LoginResult(uid, action, additionalAction?.let { AdditionalActionResponse(it) })
        }

        fun create(uid: Uid, loginAction: PassportLoginAction): LoginResult = LoginResult(uid, loginAction)

        // Bundles carrying the old authorization-result keys belong to a removed API.
        private fun throwParseError(extras: Bundle?): Nothing {
            // Both legacy keys must be present; anything else falls through to the generic parse
            // error.
            if (extras != null && extras.containsKey("passport-result-url") && extras.containsKey("passport-result-purpose")) throw PassportDeprecatedApiUsageException("PassportAuthorizationResult.OpenUrl")
            throw PassportRuntimeUnknownException("Error parsing LoginResult")
        }
    }
}
