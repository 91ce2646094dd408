package com.yandex.payment.sdk.core.data

import com.yandex.xplat.payment.sdk.FamilyInfoFrame

// The rest of the SDK's public data types, as the headless API (PaymentFacade) names them.

enum class PaymentPollingResult { SUCCESS, WAIT_FOR_PROCESSING }

/** The order as init_payment reported it: total, currency and the merchant's legal page. */
data class PaymentSettings(val total: String, val currency: String, val licenseUrl: String?, val acquirer: String?)

data class OrderDetails(val amount: String, val currency: String)

data class GooglePayToken(val value: String)

data class GooglePayData(val gatewayId: String, val merchantId: String)

sealed class GooglePayAllowedCardNetworks {
    class DefaultAllowedCardNetworks : GooglePayAllowedCardNetworks()
    class Custom(val networks: List<String>) : GooglePayAllowedCardNetworks()
}

/** The host app's name and version, sent with analytics. */
sealed class AppInfo {
    open val name: String? get() = null
    open val version: String? get() = null
    open val packageName: String? get() = null

    class DefaultAppInfo : AppInfo()
    class Custom(override val name: String, override val version: String) : AppInfo()
}

/** The bank's card kinds a payment can be limited to. */
enum class YaBankCardType { ProCard, SplitCard, PlusCard }

/** A family card's limit: who runs the family, what is spent of the limit, per which frame. */
data class FamilyInfo(
    val familyAdminUid: String,
    val familyId: String,
    val expenses: Double,
    val limit: Double,
    val currency: String,
    val frame: FamilyInfoFrame,
    val isUnlimited: Boolean,
)

data class BrowserCard(val cardNumber: String, val expirationMonth: String, val expirationYear: String)

/** A bound SBP token: its payment method id and the bank's member id. */
data class BoundSbpToken(val tokenId: String, val memberId: String? = null)

/**
 * A challenge on an SBP token: `expiresAt` (epoch seconds) is when a new code may be asked for, the
 * backend's `deny_resend_until` (a timed challenge has one); `codeFormat` the amount's format, where given.
 */
data class SbpChallengeInfo(
    val tokenId: String,
    val verificationId: String,
    val method: SbpChallengeMethod,
    val expiresAt: Long? = null,
    val codeFormat: String? = null,
) {
    enum class SbpChallengeMethod { SmsChallenge, PushChallenge }

    val isTimed: Boolean get() = expiresAt != null
}

/** The verdict on a code: the accepted one is final. The backend's reply gives no attempts count (-1). */
data class SbpChallengeResultInfo(val status: SbpChallengeStatus, val attemptsLeft: Int = -1) {
    enum class SbpChallengeStatus(val isFinal: Boolean) { correct(true), incorrect(false) }
}

/** The card's payment system, as the SDK's public API names it. */
enum class CardPaymentSystem {
    AmericanExpress, DinersClub, DiscoverCard, JCB, HUMO, Maestro, MasterCard, MIR, UnionPay, Uzcard, Visa, VisaElectron, Unknown,
}

/** The payer's contacts, offered to passport's sign-in form. */
data class PersonalInfo(val firstName: String?, val lastName: String?, val email: String?, val phone: String?)
