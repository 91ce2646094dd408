/*
 * Bridges the payment SDK's login flow onto the Passport API facade. The caller builds a
 * registration intent with createLoginIntent and reads the numeric uid back from the result intent
 * with getUidFromIntent. It then passes that uid and a KeySet into the function from
 * createResultHandler to get a token string. Both creators should get the same useTestPassport
 * flag, because pickEnvironmentFor turns it into the environment used for the account filter and
 * for the uid.
 */
package com.yandex.payment.sdk.passport

import android.content.Context
import android.content.Intent
import com.yandex.passport.api.PassportApiFacade
import com.yandex.passport.api.PassportEnvironmentCredentials
import com.yandex.passport.api.PassportIntentAccount
import com.yandex.passport.api.PassportTurboAuthParams
import com.yandex.passport.api.PassportUid
import com.yandex.passport.api.PublicPassportEnvironment
import com.yandex.passport.api.exception.PassportAccountNotAuthorizedException
import com.yandex.passport.api.exception.PassportRuntimeUnknownException
import unnamed.KeySet
import unnamed.PassportLoginBridge

class PassportAdapterImpl : PassportLoginBridge {

    /**
     * Hands the token to the facade's dropToken, and a PassportRuntimeUnknownException from the
     * facade reaches the caller.
     */
    @Throws(PassportRuntimeUnknownException::class)
    override fun setAccountToken(context: Context, token: String) {
        PassportApiFacade.create(context).dropToken(token)
    }

    override fun createLoginIntent(
        context: Context,
        phone: String?,
        email: String?,
        firstName: String?,
        lastName: String?,
        useTestPassport: Boolean
    ): Intent {
        // Limits the login screen to accounts in the chosen environment: TESTING when
        // useTestPassport is true, PRODUCTION otherwise.
        val filter = PassportApiFacade.createFilterBuilder().withPrimaryEnvironment(
            pickEnvironmentFor(useTestPassport)
        ).build()
        // Prefills the registration form with the contact details given, and any of the four may
        // be null.
        val loginProperties = PassportApiFacade.createLoginPropertiesBuilder()
            .withTurboAuthParams(
                PassportTurboAuthParams.create(
                    phone,
                    email,
                    firstName,
                    lastName
                )
            )
            .withFilter(
                filter
            )
            .build()
        val passportApi = PassportApiFacade.create(context)
        val loginIntent = passportApi.getRegistrationIntent(context, loginProperties)
        return loginIntent
    }

    /**
     * The facade is created once here and captured, so every call of the returned function reuses
     * it. Only PassportAccountNotAuthorizedException is rewrapped, keeping its message, and other
     * failures from getToken pass through unchanged.
     */
    override fun createResultHandler(context: Context, useTestPassport: Boolean): (Long, KeySet) -> String {
        val passportApi = PassportApiFacade.create(context)
        return { id: Long, credentials: KeySet ->
            val validUid = PassportUid.create(
                pickEnvironmentFor(useTestPassport),
                id
            )
            val params = PassportEnvironmentCredentials.from(credentials.clientId, credentials.clientSecret)
            try {
                val passportAccountInfo = passportApi.getToken(validUid, params)
                passportAccountInfo.value
            } catch (e: PassportAccountNotAuthorizedException) {
                throw PassportAccountNotAuthorizedExceptionAdapter(e.message);
            }
        }
    }

    override fun getUidFromIntent(loginIntent: Intent): Long {
        return PassportIntentAccount.fromIntent(loginIntent).uid.value
    }

    private fun pickEnvironmentFor(useTestPassport: Boolean): PublicPassportEnvironment {
        return when (useTestPassport) {
            true -> PassportApiFacade.TESTING
            false -> PassportApiFacade.PRODUCTION
        }
    }
}
