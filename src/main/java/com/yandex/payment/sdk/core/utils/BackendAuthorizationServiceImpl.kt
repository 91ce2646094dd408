/*
 * Provides backend authorization from the payer's OAuth token and uid, and can exchange that token
 * through the passport adapter and cache the result. resolveAuthorization fills
 * exchangedOauthToken on the first successful exchange and reuses it on later calls.
 * dropCurrentToken clears that cache and logs in with the dropped token, so the next resolve
 * exchanges again. Both the exchange and the drop are traced as analytics events through the event
 * reporter.
 */
package com.yandex.payment.sdk.core.utils

import android.content.Context
import com.yandex.payment.sdk.core.data.Payer
import com.yandex.xplat.common.YSError
import com.yandex.xplat.common.reject
import com.yandex.xplat.common.resolve
import com.yandex.xplat.common.promise
import com.yandex.xplat.payment.sdk.Authorization
import com.yandex.xplat.payment.sdk.PaymentAnalyticsProvider
import com.yandex.xplat.payment.sdk.MobileBackendInvalidAuthorizationError
import unnamed.PaymentEventReporter
import unnamed.PaymentStateProvider
import unnamed.Promise
import unnamed.missingPassportAdapterMessage
import unnamed.shouldPropagateAsIs
import unnamed.toPromise

class BackendAuthorizationServiceImpl(
    private val context: Context,
    private val payer: Payer,
    private val exchangeOauthToken: Boolean,
    private val useTestPassport: Boolean,
    private val eventReporter: PaymentEventReporter,
) : PaymentStateProvider {
    /**
     * Null until an exchange succeeds. It is set in the exchange promise's map step and cleared by
     * dropCurrentToken.
     */
    private var exchangedOauthToken: String? = null

    override fun resolveAuthorization(): Promise<Authorization?> {
        val tokenPromise =
            Authorization.create(payer.oauthToken, payer.uid).toPromise()
        return tokenPromise.flatMap { auth ->
            if (auth == null) {
                return@flatMap resolve(null)
            }

            if (!exchangeOauthToken) {
                return@flatMap resolve(auth)
            }

            // The adapter is checked before the cache, so a missing adapter rejects even when a
            // token was exchanged earlier.
            val passportAdapter = PassportUtils.getPassportAdapter()
                ?: return@flatMap reject(
                    MobileBackendInvalidAuthorizationError
                        .exchangeFailed(missingPassportAdapterMessage("exchange"))
                )

            // Reuse the token exchanged earlier
            val alreadyExchanged = exchangedOauthToken
            // The cached token is paired with the uid from the current payer data.
            if (alreadyExchanged != null) {
                return@flatMap resolve(
                    Authorization(alreadyExchanged, auth.uid)
                )
            }

            val exchangeOauthTokenPromise = PassportUtils.exchangeOauthToken(
                context,
                passportAdapter,
                auth.uid,
                useTestPassport,
            ).recover { error ->
                if (error.shouldPropagateAsIs())
                    // Errors flagged by shouldPropagateAsIs keep their original type; all others
                    // are wrapped as exchangeFailed with the original message.
                    reject(error)
                else
                    reject(
                        MobileBackendInvalidAuthorizationError
                            .exchangeFailed(error.message)
                    )
            }.map<Authorization?> { newToken ->
                exchangedOauthToken = newToken
                // A token that comes back unchanged is still cached; it is only tracked as not
                // needing an exchange.
                if (newToken == auth.oauthToken) {
                    eventReporter.trackEvent(PaymentAnalyticsProvider.events.oauthTokenExchangeNotNeeded())
                }
                Authorization(newToken, auth.uid)
            }

            eventReporter.traceExecution(PaymentAnalyticsProvider.events.oauthTokenExchange(), exchangeOauthTokenPromise)
        }
    }

    override fun dropCurrentToken(): Promise<Boolean> {
        val token = exchangedOauthToken
        exchangedOauthToken = null

        // The cache is cleared above before this check, so in exchange mode a second drop in a row
        // finds nothing and rejects with dropFailed.
        if (exchangeOauthToken && token == null) {
            return reject(
                MobileBackendInvalidAuthorizationError
                    .dropFailed("Current exchanged Oauth token is not set")
            )
        }
        // Without exchange mode no token is ever cached, so the result is false and nothing is
        // released.
        if (token == null) {
            return resolve(false)
        }

        val passportAdapter = PassportUtils.getPassportAdapter()
            ?: return reject(
                MobileBackendInvalidAuthorizationError
                    .dropFailed(missingPassportAdapterMessage("drop"))
            )

        val dropTokenPromise = promise<Boolean> { resolve, reject ->
            try {
                // Runs synchronously inside the promise body. Any Throwable, not only an
                // Exception, becomes a YSError; if it has no message, the YSError uses its class
                // name instead.
                PassportUtils.loginWithToken(context, passportAdapter, token)
                resolve(true)
            } catch (e: Throwable) {
                reject(YSError(e.message ?: e::class.java.name, e))
            }
        }

        return eventReporter.traceExecution(PaymentAnalyticsProvider.events.oauthTokenDrop(), dropTokenPromise)
    }
}
