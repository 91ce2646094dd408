/*
 * Parses the mobile payment backend's JSON replies into response objects: payment init, payment
 * and verification status, supply, payment methods, SBP binding and verification. Each
 * fromJsonItem reads its fields inside decodeJsonItem. Required keys use getString, and optional
 * ones fall back to null, false, an empty list or a default string. Challenges inside replies go
 * through challengeFromJson, which picks a type by the "method" key, and payment method entries go
 * through paymentMethodFromJson.
 */
package com.yandex.xplat.payment.sdk

import com.yandex.xplat.common.JsonItem
import com.yandex.xplat.common.MapJsonItem
import com.yandex.xplat.common.decodeJsonItem
import com.yandex.xplat.common.toJsonString
import unnamed.ChallengeInfo
import unnamed.FileResult

// Replies of the mobile payment backend.

class Challenge3ds(val redirectUrl: String) : ChallengeInfo("3ds")

/**
 * The amount and currency are required by the parser, while the description may be absent.
 */
class ChallengeRandomAmt(val amount: String, val currency: String, val description: String?) : ChallengeInfo("random_amt")

/**
 * This challenge carries no data beyond its "cvv" method.
 */
class ChallengeCvv : ChallengeInfo("cvv")

/** Reads a challenge by its method; an unknown method gives null. */
internal fun challengeFromJson(json: MapJsonItem): ChallengeInfo? = when (json.getString("method")) {
    "3ds" -> Challenge3ds(json.getString("redirect_url"))
    "random_amt" -> ChallengeRandomAmt(json.getString("amount"), json.getString("currency"), json.tryGetString("description"))
    "cvv" -> ChallengeCvv()
    "sms" -> ChallengeSms.fromJsonItem(json).getValue()
    "sbp" -> ChallengeSbp.fromJsonItem(json).getValue()
    "web" -> ChallengeWeb.fromJsonItem(json).getValue()
    else -> null
}

/**
 * The init reply of a payment: purchase token, total and currency, merchant data, the payer's
 * methods and the platform pay flags.
 */
open class InitPaymentResponse(
    val purchaseToken: String,
    val amount: String,
    val currency: String,
    val environment: String,
    val acquirer: String?,
    val merchantName: String?,
    val licenseUrl: String?,
    val creditFormUrl: String?,
    val paymethodMarkup: PaymethodMarkup?,
    val paymentMethods: List<PaymentMethod>,
    val encryptionKey: MapJsonItem? = null,
    val merchantInfo: MerchantInfo? = null,
    val googlePayRequired: Boolean = false,
    val applePayRequired: Boolean = false,
    val legalForSbpQr: Boolean = false,
    /** The methods the merchant enabled for this payment (payment_method names, e.g. sbp_qr). */
    val enabledPaymentMethods: List<String> = emptyList(),
    /** The reply's details object as JSON text (InitResponseHandler hands it on), if any. */
    val details: String? = null,
) {
    companion object {
        fun fromJsonItem(item: JsonItem): FileResult<InitPaymentResponse> = decodeJsonItem(item) {
            val json = it.castAsMap()
            InitPaymentResponse(
                json.getString("purchase_token"),
                json.getString("total"),
                json.getString("currency"),
                json.getStringOrDefault("environment", "production"),
                json.tryGetString("acquirer"),
                json.tryGetMap("merchant")?.tryGetString("name"),
                json.tryGetString("license_url"),
                json.tryGetString("credit_form_url"),
                json.tryGetMap("paymethod_markup")?.let { m -> PaymethodMarkup.fromJsonItem(m).getValue() },
                json.tryGetArray("payment_methods").orEmpty().map { m -> paymentMethodFromJson(m.castAsMap()) },
                json.tryGetMap("encryption_key"),
                json.tryGetMap("merchant")?.tryGetString("name")?.let { name -> MerchantInfo(name, null) },
                json.tryGetBoolean("google_pay_supported") ?: false,
                json.tryGetBoolean("apple_pay_supported") ?: false,
                json.tryGetBoolean("legal_for_sbp_qr") ?: false,
                json.tryGetArray("enabled_payment_methods").orEmpty().mapNotNull { m -> m.tryCastAsMap()?.tryGetString("payment_method") },
                json.tryGetMap("details")?.toJsonString(),
            )
        }
    }
}

/**
 * Builds one payment method entry. Account and system default to empty strings, and a missing or
 * unknown payment_method counts as Card. PartnerInfo is null without partner_info, and
 * is_yabank_card_owner defaults to false.
 */
internal fun paymentMethodFromJson(json: MapJsonItem): PaymentMethod = PaymentMethod(
    json.getString("payment_method_id"),
    json.getStringOrDefault("account", ""),
    json.getStringOrDefault("system", ""),
    json.tryGetString("bank"),
    when (json.tryGetString("payment_method")) {
        "sbp_token" -> PaymentMethodType.SbpToken
        "yandex_bank" -> PaymentMethodType.YandexBank
        else -> PaymentMethodType.Card
    },
    json.tryGetMap("partner_info")?.let { p -> PartnerInfo(p.tryGetBoolean("is_yabank_card_owner") ?: false) },
)

/** check_payment_v2: the payment's status and, while a challenge is pending, the challenge. */
open class CheckMobilePaymentResponse(
    val status: String,
    val statusCode: String?,
    val statusDescription: String?,
    val challenge: ChallengeInfo?,
) {
    companion object {
        fun fromJsonItem(item: JsonItem): FileResult<CheckMobilePaymentResponse> = decodeJsonItem(item) {
            val json = it.castAsMap()
            // The challenge is null both when the key is missing and when its method is unknown to
            // challengeFromJson.
            CheckMobilePaymentResponse(
                json.getString("status"),
                json.tryGetString("status_code"),
                json.tryGetString("status_desc"),
                json.tryGetMap("challenge")?.let { c -> challengeFromJson(c) },
            )
        }
    }
}

/**
 * One entry of enabled_payment_methods, keeping its payment_method name as it stands.
 */
class EnabledPaymentMethod(val method: String)

/** The payer's payment methods and which kinds the merchant enables. */
open class RawPaymentMethodsResponse(
    private val methods: List<PaymentMethod>,
    val enabledPaymentMethods: List<EnabledPaymentMethod>,
    private val applePay: Boolean,
    private val googlePay: Boolean,
) {
    fun paymentMethods(): List<PaymentMethod> = methods
    fun applePaySupported(): Boolean = applePay
    fun googlePaySupported(): Boolean = googlePay
    /**
     * Whether a method is enabled is decided by the top-level isMethodEnabled, applied to this
     * response.
     */
    fun isMethodEnabled(method: String): Boolean = unnamed.isMethodEnabled(this, method)

    companion object {
        fun fromJsonItem(item: JsonItem): FileResult<RawPaymentMethodsResponse> = decodeJsonItem(item) {
            val json = it.castAsMap()
            // Unlike the init reply, each enabled entry here must be a map with payment_method,
            // and entries are not skipped.
            RawPaymentMethodsResponse(
                json.tryGetArray("payment_methods").orEmpty().map { m -> paymentMethodFromJson(m.castAsMap()) },
                json.tryGetArray("enabled_payment_methods").orEmpty().map { m -> EnabledPaymentMethod(m.castAsMap().getString("payment_method")) },
                json.tryGetBoolean("apple_pay_supported") ?: false,
                json.tryGetBoolean("google_pay_supported") ?: false,
            )
        }
    }
}

open class MobileSupplyPaymentResponse(val status: String, val statusCode: String?, val statusDescription: String?, val message: String?) {
    /**
     * The supply status that marks a warning instead of a plain success or failure.
     */
    object statuses {
        const val warning = "warning"
    }

    companion object {
        fun fromJsonItem(item: JsonItem): FileResult<MobileSupplyPaymentResponse> = decodeJsonItem(item) {
            val json = it.castAsMap()
            MobileSupplyPaymentResponse(json.getString("status"), json.tryGetString("status_code"), json.tryGetString("status_desc"), json.tryGetString("message"))
        }
    }
}

/** A card verification's status (verify_binding, check_verification). */
open class CheckVerificationResponse(val status: String, val bindingId: String?, val challenge: ChallengeInfo?, val rrn: String? = null) {
    companion object {
        fun fromJsonItem(item: JsonItem): FileResult<CheckVerificationResponse> = decodeJsonItem(item) {
            val json = it.castAsMap()
            // The binding id, challenge and rrn are optional; only status is required.
            CheckVerificationResponse(json.getString("status"), json.tryGetString("binding_id"), json.tryGetMap("challenge")?.let { c -> challengeFromJson(c) }, json.tryGetString("rrn"))
        }
    }
}

/** The purchase token a card verification is polled under. */
open class VerifyBindingResponse(val token: String) {
    companion object {
        fun fromJsonItem(item: JsonItem): FileResult<VerifyBindingResponse> = decodeJsonItem(item) {
            // Only purchase_token is read, and it is required.
            VerifyBindingResponse(it.castAsMap().getString("purchase_token"))
        }
    }
}

/** A new card's verification: its status (rejected or not), the verification token and the binding id. */
open class V2VerifyBindingResponse(val status: String, val message: String?, val token: String, val bindingId: String) {
    companion object {
        const val rejectedStatus = "rejected"

        fun fromJsonItem(item: JsonItem): FileResult<V2VerifyBindingResponse> = decodeJsonItem(item) {
            val json = it.castAsMap()
            // The token is read from verification_id; status, verification_id and binding_id are
            // all required.
            V2VerifyBindingResponse(json.getString("status"), json.tryGetString("message"), json.getString("verification_id"), json.getString("binding_id"))
        }
    }
}

open class BindSbpTokenResponse(val tokenId: String, val formUrl: String, val qrcId: String?) {
    companion object {
        fun fromJsonItem(item: JsonItem): FileResult<BindSbpTokenResponse> = decodeJsonItem(item) {
            val json = it.castAsMap()
            // The token id and form URL are required, and the QR id is optional.
            BindSbpTokenResponse(json.getString("token_id"), json.getString("form_url"), json.tryGetString("qrc_id"))
        }
    }
}

open class VerifySbpPaymentResponse(val status: String, val statusCode: String?, val token: String? = null, val resendCode: String? = null) {
    companion object {
        fun fromJsonItem(item: JsonItem): FileResult<VerifySbpPaymentResponse> = decodeJsonItem(item) {
            val json = it.castAsMap()
            // resendCode is read from the deny_resend_until key, and token and status_code are
            // optional.
            VerifySbpPaymentResponse(json.getString("status"), json.tryGetString("status_code"), json.tryGetString("token"), json.tryGetString("deny_resend_until"))
        }
    }
}

/** The payment polling settings: the overall limit (null: none) and the milliseconds between checks. */
class PollingConfig(val timeout: Long?, val interval: Long)

/** The analytics events of the payment process. */
object PaymentAnalytics {
    /**
     * Both members return the provider's shared events object; events reads it again on each
     * access.
     */
    fun makeEvents(): PaymentAnalyticsEvents = PaymentAnalyticsProvider.events
    val events: PaymentAnalyticsEvents get() = PaymentAnalyticsProvider.events
}
