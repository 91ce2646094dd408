/*
 * Holds the fixed name sets that the payment SDK's analytics put into events as values.
 * ApiMethodTracker builds the api-method-called event from a method name plus an optional payment
 * token and payment method id.
 */
package com.yandex.xplat.payment.sdk

// Names the analytics events carry as values.

enum class ApiMethodNameForAnalytics { BIND_SBP_TOKEN, CARD_BIND, CONTINUE_PAYMENT, DISMISS, PAY, SELECT_AND_PAY, VERIFY_CARD }

enum class WebViewTagForAnalytics { CREDIT, FORM_3DS }

enum class NspkMembersSource { qr, sub }

enum class PsdkScreen { LEGAL_AGREEMENT }

enum class PaymentOptionNameForAnalytics { YANDEX_BANK, CARD, SBP, NEW_CARD, GOOGLE_PAY, CASH }

enum class DivCardJson { PRIMARY, FALLBACK }

enum class DivCardForAnalytics { SELECT, CVV, BANK_SELECT, EXIT, SBP_LICENSE, SBP_CHALLENGER, BIND_CARD, RESULT }

enum class PaymentMethodType { Card, SbpToken, YandexBank }

enum class CardInputModeForAnalytics { BIND_ONLY, PAY_AND_BIND }

class PartnerInfo(val isBankAccount: Boolean)

/**
 * Tracks one public API call: the method name, with the payment token and method id where the
 * call has them. build() makes the event.
 */
class ApiMethodTracker(private val methodName: ApiMethodNameForAnalytics) {
    /**
     * Both stay null unless set, and build leaves a null one out of the event instead of writing
     * JSON null.
     */
    private var paymentToken: String? = null
    private var paymentMethodId: String? = null

    /**
     * Each setter returns the tracker so calls chain; a later call replaces the earlier value, and
     * null clears it.
     */
    fun withPaymentToken(token: String?): ApiMethodTracker = apply { paymentToken = token }
    fun withPaymentMethodId(id: String?): ApiMethodTracker = apply { paymentMethodId = id }

    /**
     * The method goes in by its enum name through toString, e.g. PAY gives "PAY".
     */
    fun build(): com.yandex.xplat.eventus.common.EventusEvent =
        PaymentAnalyticsProvider.createEvent(
            EventNames.apiMethodCalled,
            com.yandex.xplat.common.MapJsonItem()
                .putString(EventKeys.methodName, methodName.toString())
                .putStringOptional(EventKeys.purchaseToken, paymentToken)
                .putStringOptional(EventKeys.paymentMethodId, paymentMethodId),
        )
}
