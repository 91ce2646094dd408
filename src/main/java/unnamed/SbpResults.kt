package unnamed

/** An SBP token bound by the bank: the payment method id and the bank's member id. */
class SbpTokenResult(val paymentMethodId: String, val memberId: String?)

/** The SBP challenge check: its status and the token it concerns. */
class SbpVerifyResult(val status: com.yandex.xplat.payment.sdk.SbpVerifyGuessStatus, val token: String?)

/** A new SBP code was sent; the next may be asked for after this time. */
class ResendCodeResult(val denyResendUntil: String)

