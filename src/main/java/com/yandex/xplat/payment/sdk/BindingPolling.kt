/*
 * Polls card bindings, card verifications and SBP token bindings, and builds the binding service's
 * errors and the card analytics helpers. Each poller maps one backend reply to done, retry or a
 * rejected error and returns it to whatever drives the polling loop. Each poller also keeps a
 * one-shot flag, so the bank's page is opened, or the SBP form handed over, at most once per
 * poller instance. The card pollers close a page they opened before ending on a final status.
 * Hashing and masking keep at most the BIN and the last four digits of a card number.
 */
package com.yandex.xplat.payment.sdk

import android.net.Uri
import com.yandex.xplat.common.PollingStep
import java.security.MessageDigest
import unnamed.BindingCallback
import unnamed.BindingPaymentPoller
import unnamed.PaymentEventReporter
import unnamed.FileResult
import unnamed.QrcRedirectListener
import unnamed.UnbindTracker
import unnamed.UriSource
import unnamed.UrlValidator
import unnamed.VerificationPoller

/** The binding service's failures. */
class BindingServiceError(kind: ExternalErrorKind, trigger: ExternalErrorTrigger, status: String?, message: String) :
    ExternalConvertibleError(kind, trigger, null, status, message) {
    /**
     * Each factory fixes the kind and trigger, so callers only pass the reply or value that the
     * message quotes.
     */
    companion object {
        fun missingAuthorization() = BindingServiceError(
            ExternalErrorKind.authorization, ExternalErrorTrigger.internal_sdk, null, "Binding needs the payer's OAuth token",
        )

        /**
         * The status is set to "duplicate", and a null member id is printed as "unknown".
         */
        fun duplicateBinding(memberId: String?) = BindingServiceError(
            ExternalErrorKind.internal_error, ExternalErrorTrigger.diehard, "duplicate", "The SBP token is already bound (member ${memberId ?: "unknown"})",
        )

        /**
         * The status is taken from the reply; a null message leaves an empty gap after the colon.
         */
        fun verificationFailed(response: V2VerifyBindingResponse) = BindingServiceError(
            ExternalErrorKind.internal_error, ExternalErrorTrigger.mobile_backend, response.status,
            "Card verification rejected: ${response.message ?: ""}, binding ${response.bindingId}",
        )

        /**
         * trim() drops the trailing space when the description is null. For example, a null code
         * and a null description give "Binding failed: unknown".
         */
        fun bindingFailed(response: DiehardResponse) = BindingServiceError(
            ExternalErrorKind.internal_error, ExternalErrorTrigger.diehard, response.status,
            "Binding failed: ${response.statusCode ?: "unknown"} ${response.statusDescription.orEmpty()}".trim(),
        )

        fun verificationStatusFailed(response: CheckVerificationResponse) = BindingServiceError(
            ExternalErrorKind.internal_error, ExternalErrorTrigger.mobile_backend, response.status,
            "Card verification failed with status ${response.status}",
        )

        /**
         * The kind is fail_3ds because every caller here uses it for a rejected 3-DS or SBP form
         * URL; a null value is printed as "null".
         */
        fun invalidUrl(value: String?, property: String) = BindingServiceError(
            ExternalErrorKind.fail_3ds, ExternalErrorTrigger.internal_sdk, null, "Invalid $property: $value",
        )
    }
}

/**
 * These are file-private, so they do not clash with the same-named constants in the billing
 * pollers of this package.
 */
private const val statusSuccess = "success"
private const val statusWaitForNotification = "wait_for_notification"

/**
 * Polls a card binding's purchase (diehard check_payment): opens the bank's 3-DS page once the
 * reply names it, closes it when the binding is through; any status but success or waiting fails.
 */
class VerificationCallbackAdapter(private val callback: BindingCallback, private val eventReporter: PaymentEventReporter) : BindingPaymentPoller {
    /**
     * Set when the 3-DS page is opened and cleared by hide(). It stops the page from reopening on
     * every retry that repeats the same redirect URL.
     */
    private var shown3ds = false

    override fun pollBindingPayment(response: CheckBindingPaymentResponse): FileResult<PollingStep> = when (response.status) {
        statusSuccess -> {
            // Close any open 3-DS page before reporting done, so the host is not left showing it.
            hide()
            UnbindTracker.resolved(PollingStep.done)
        }
        statusWaitForNotification -> {
            val url = response.redirectUrl
            // Once the page has been shown, a repeated URL is ignored and the poll simply retries.
            if (url != null && !shown3ds) {
                // A null from validate means the URL is rejected. Polling then fails without
                // opening anything, and shown3ds stays false.
                if (UrlValidator.validate(url) == null) {
                    UnbindTracker.rejected(BindingServiceError.invalidUrl(url, "redirect_3ds_url"))
                } else {
                    shown3ds = true
                    // The 3-DS analytics event is reported just before the page is handed to the
                    // callback.
                    eventReporter.report(PaymentAnalyticsProvider.events.threeDsChallenge())
                    callback.show3ds(UriSource(Uri.parse(url)))
                    UnbindTracker.resolved(PollingStep.retry)
                }
            } else {
                UnbindTracker.resolved(PollingStep.retry)
            }
        }
        else -> {
            // On any status other than success or waiting, the open page is closed before the
            // binding failure is returned.
            hide()
            UnbindTracker.rejected(BindingServiceError.bindingFailed(response))
        }
    }

    /**
     * Calls hide3ds only if a page is open and clears the flag first, so repeated calls close it
     * just once.
     */
    private fun hide() {
        if (shown3ds) {
            shown3ds = false
            callback.hide3ds()
        }
    }
}

/**
 * Polls a bound card's verification (check_verification): a 3-DS challenge opens the bank's
 * page, success closes it and ends the polling, a failed status ends it with an error.
 */
class CardVerificationCallbackAdapter(private val callback: BindingCallback, private val eventReporter: PaymentEventReporter) : VerificationPoller {
    private var shown3ds = false

    /**
     * The order of the checks matters. Final statuses are tested before the challenge, so a reply
     * that carries both "success" and a 3-DS challenge ends the polling without opening the page.
     */
    override fun poll(response: CheckVerificationResponse): FileResult<PollingStep> {
        val challenge = response.challenge
        return when {
            response.status == statusSuccess -> {
                hide()
                UnbindTracker.resolved(PollingStep.done)
            }
            // Only "failed" and "rejected" end the polling with an error; any other status, for
            // example a pending one, falls through to the challenge check or a retry.
            response.status == "failed" || response.status == "rejected" -> {
                hide()
                UnbindTracker.rejected(BindingServiceError.verificationStatusFailed(response))
            }
            // Only a 3-DS challenge opens a page; other challenge kinds, or a 3-DS challenge after
            // the page is shown, just retry.
            challenge is Challenge3ds && !shown3ds -> {
                if (UrlValidator.validate(challenge.redirectUrl) == null) {
                    UnbindTracker.rejected(BindingServiceError.invalidUrl(challenge.redirectUrl, "redirectURL"))
                } else {
                    shown3ds = true
                    eventReporter.report(PaymentAnalyticsProvider.events.threeDsChallenge())
                    callback.show3ds(UriSource(Uri.parse(challenge.redirectUrl)))
                    UnbindTracker.resolved(PollingStep.retry)
                }
            }
            else -> UnbindTracker.resolved(PollingStep.retry)
        }
    }

    private fun hide() {
        if (shown3ds) {
            shown3ds = false
            callback.hide3ds()
        }
    }
}

/**
 * Polls an SBP token's binding: the bank's form (and its QR id) goes to the listener once, success
 * ends the polling; any other status but waiting fails.
 */
class SbpPollingHandler(private val callback: QrcRedirectListener) {
    /**
     * Set after the one hand-over to the listener, so later waiting replies only retry.
     */
    private var redirected = false

    fun poll(response: CheckBindingPaymentResponse): FileResult<PollingStep> = when (response.status) {
        statusSuccess -> UnbindTracker.resolved(PollingStep.done)
        statusWaitForNotification -> {
            val url = response.sbpUrl
            val qrcId = response.qrcId
            // Both the form URL and the QR id are required; a reply with a URL but no qrcId keeps
            // retrying without a redirect.
            if (!redirected && url != null && qrcId != null) {
                if (UrlValidator.validate(url) == null) {
                    UnbindTracker.rejected(BindingServiceError.invalidUrl(url, "processing_payment_form_url"))
                } else {
                    redirected = true
                    callback.onRedirect(UriSource(Uri.parse(url)), qrcId)
                    // After the redirect the polling keeps retrying until the reply reaches
                    // success or a failing status.
                    UnbindTracker.resolved(PollingStep.retry)
                }
            } else {
                UnbindTracker.resolved(PollingStep.retry)
            }
        }
        else -> UnbindTracker.rejected(BindingServiceError.bindingFailed(response))
    }
}

/** Hashes a card's BIN (its first six digits) for analytics, so the number itself is never reported. */
class CardBinHasher {
    /**
     * Wraps the lowercase hex digest returned by result().
     */
    class Hash(private val hex: String) {
        fun result(): String = hex
    }

    fun hash(cardNumber: String?): Hash {
        // Non-digits are dropped before taking six, so "4111 1111 1111 1111" hashes "411111". A
        // null number, or one with no digits, hashes an empty byte array.
        val bin = cardNumber.orEmpty().filter { it.isDigit() }.take(6)
        val digest = MessageDigest.getInstance("SHA-256").digest(bin.toByteArray())
        // Each of the 32 SHA-256 bytes becomes two lowercase hex digits, giving 64 characters.
        return Hash(digest.joinToString("") { "%02x".format(it) })
    }
}

/** The binding service's helpers. */
object CoroutineFactory {
    /**
     * One shared hasher; it keeps no state, so sharing it across calls is harmless.
     */
    val cardBinHasher = CardBinHasher()
}

/** Masks a card number for analytics: the BIN and the last four digits stay, the rest is '*'. */
object ConstantStringFactory {
    fun maskCardNumber(number: String): String {
        val digits = number.filter { it.isDigit() }
        // Numbers of ten digits or fewer are masked completely, since keeping six plus four would
        // reveal them all. For example, 10 digits give "**********".
        if (digits.length <= 10) return "*".repeat(digits.length)
        // A 16-digit "4111111111111111" becomes "411111" + "******" + "1111". Separators are gone
        // because only digits are kept.
        return digits.take(6) + "*".repeat(digits.length - 10) + digits.takeLast(4)
    }
}
