package com.yandex.payment.sdk.core.utils

import android.content.Context
import com.yandex.payment.sdk.core.data.Payer
import com.yandex.xplat.common.YSError
import com.yandex.xplat.common.k
import com.yandex.xplat.common.m
import com.yandex.xplat.common.promise
import com.yandex.xplat.payment.sdk.A
import com.yandex.xplat.payment.sdk.MobileBackendInvalidAuthorizationError
import com.yandex.xplat.payment.sdk.y
import unnamed.EventReporter3
import unnamed.PaymentStateProvider
import unnamed.Promise
import unnamed.missingPassportAdapterMessage
import unnamed.shouldPropagateAsIs
import unnamed.toPromise

/**
 * Provides authorization from the payer's oauth token and uid. When exchangeOauthToken is set, the
 * token is exchanged through the passport adapter, and the result is cached for this instance.
 */
class BackendAuthorizationServiceImpl(
    private val context: Context,
    private val payer: Payer,
    private val exchangeOauthToken: Boolean,
    private val useTestPassport: Boolean,
    private val eventReporter: EventReporter3,
) : PaymentStateProvider {
    /**
     * Set only when an exchange succeeds, and cleared by dropCurrentToken.
     */
    private var exchangedOauthToken: String? = null

    override fun resolveAuthorization(): Promise<y?> {
        val tokenPromise =
            y.c.a(payer.oauthToken, payer.uid).toPromise()
        return tokenPromise.flatMap { auth ->
            if (auth == null) {
                return@flatMap m(null)
            }

            if (!exchangeOauthToken) {
                return@flatMap m(auth)
            }

            // An exchange needs the passport adapter. Without one, it fails with
            // MobileBackendInvalidAuthorizationError.
            val passportAdapter = PassportUtils.getPassportAdapter()
                ?: return@flatMap k(
                    MobileBackendInvalidAuthorizationError.a
                        .e(missingPassportAdapterMessage("exchange"))
                )

            // Reuse the token exchanged earlier
            val alreadyExchanged = exchangedOauthToken
            // Only the token is reused. It is paired with the current auth.b().
            if (alreadyExchanged != null) {
                return@flatMap m(
                    y(alreadyExchanged, auth.b())
                )
            }

            val exchangeOauthTokenPromise = PassportUtils.exchangeOauthToken(
                context,
                passportAdapter,
                auth.b(),
                useTestPassport,
            ).recover { error ->
                if (error.shouldPropagateAsIs())
                    k(error)
                else
                    k(
                        MobileBackendInvalidAuthorizationError.a
                            .e(error.message)
                    )
            }.map { newToken ->
                exchangedOauthToken = newToken
                // The token is cached even when it equals auth.a(). That case only reports an
                // extra event.
                if (newToken == auth.a()) {
                    eventReporter.report(A.a.c().Z0())
                }
                y(newToken, auth.b())
            }

            // The cache is written only after an exchange completes, so calls made before then
            // each start their own exchange.
            eventReporter.reportPromise(A.a.c().I(), exchangeOauthTokenPromise)
        }
    }

    override fun dropCurrentToken(): Promise<Boolean> {
        val token = exchangedOauthToken
        // The cache is cleared before any check, so even a failing call leaves no exchanged token.
        exchangedOauthToken = null

        // With exchange enabled, having no token to drop is an error. With exchange disabled, it
        // yields false.
        if (exchangeOauthToken && token == null) {
            return k(
                MobileBackendInvalidAuthorizationError.a
                    .d("Current exchanged Oauth token is not set")
            )
        }
        if (token == null) {
            return m(false)
        }

        val passportAdapter = PassportUtils.getPassportAdapter()
            ?: return k(
                MobileBackendInvalidAuthorizationError.a
                    .d(missingPassportAdapterMessage("drop"))
            )

        // loginWithToken runs inside the promise body. Any Throwable is turned into a YSError,
        // which uses the class name when the message is null.
        val dropTokenPromise = promise<Boolean> { resolve, reject ->
            try {
                PassportUtils.loginWithToken(context, passportAdapter, token)
                resolve(true)
            } catch (e: Throwable) {
                reject(YSError(e.message ?: e::class.java.name, e))
            }
        }

        return eventReporter.reportPromise(A.a.c().E(), dropTokenPromise)
    }
}
