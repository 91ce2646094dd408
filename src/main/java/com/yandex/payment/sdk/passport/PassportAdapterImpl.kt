package com.yandex.payment.sdk.passport

import android.content.Context
import android.content.Intent
import com.yandex.passport.api.A
import com.yandex.passport.api.D
import com.yandex.passport.api.E
import com.yandex.passport.api.P
import com.yandex.passport.api.Q
import com.yandex.passport.api.exception.PassportAccountNotAuthorizedException
import com.yandex.passport.api.exception.PassportRuntimeUnknownException
import com.yandex.passport.api.h
import com.yandex.passport.api.v
import com.yandex.passport.api.y
import unnamed.KeySet
import unnamed.PassportLoginBridge

class PassportAdapterImpl : PassportLoginBridge {

    /**
     * The exception is not caught here; the annotation exposes it to Java callers.
     */
    @Throws(PassportRuntimeUnknownException::class)
    override fun setAccountToken(context: Context, token: String) {
        val passportApi = h.a(context)
        passportApi.a(token)
    }

    override fun createLoginIntent2(
        context: Context,
        phone: String?,
        email: String?,
        firstName: String?,
        lastName: String?,
        useTestPassport: Boolean
    ): Intent {
        // Callers should pass the same useTestPassport here and to createResultHandler.
        val filter = A.a.s0.a().d(
            pickEnvironmentFor(useTestPassport)
        ).build()
        val loginProperties = D.a.t0.a()
            .w(
                P.v0.a(
                    phone,
                    email,
                    firstName,
                    lastName
                )
            )
            .i(
                filter
            )
            .build()
        val passportApi = h.a(context)
        val loginIntent = passportApi.c(context, loginProperties)
        return loginIntent
    }

    override fun createResultHandler(context: Context, useTestPassport: Boolean): (Long, KeySet) -> String {
        val passportApi = h.a(context)
        // passportApi is fetched once, when the handler is created, and reused by every call of
        // the returned lambda.
        return { id: Long, credentials: KeySet ->
            val validUid = Q.w0.a(
                pickEnvironmentFor(useTestPassport),
                id
            )
            val params = v.q0.a(credentials.clientId, credentials.clientSecret)
            try {
                val passportAccountInfo = passportApi.e(validUid, params)
                passportAccountInfo.getValue()
            } catch (e: PassportAccountNotAuthorizedException) {
                throw PassportAccountNotAuthorizedExceptionAdapter(e.message);
            }
        }
    }

    override fun getUidFromIntent(loginIntent: Intent): Long {
        return E.a_4.a(loginIntent).q().getValue()
    }

    /**
     * Throws NullPointerException if the chosen field is null. Both the login filter and the uid
     * built in createResultHandler go through here.
     */
    private fun pickEnvironmentFor(useTestPassport: Boolean): y {
        return when (useTestPassport) {
            true -> h.c_4!!
            false -> h.a_4!!
        }
    }
}
