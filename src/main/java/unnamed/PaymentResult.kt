package unnamed

import android.net.Uri
import com.yandex.payment.sdk.core.data.PaymentPollingResult

/**
 * A step of a payment as the SDK's screens get it (written from its callers: the challenge the
 * backend asks for, a page to open, polling's result, the end).
 */
sealed class PaymentResult {
    /** The backend named the kind of challenge it will ask for. */
    class ChallengeType(val challengeType: String) : PaymentResult()

    /** A page (3-DS, bank) to open. */
    class Redirect(val url: String) : PaymentResult()

    /** The payment is through. */
    object Finished : PaymentResult()

    /** The mobile backend asks for a challenge. */
    class MobileChallenge(val challenge: ChallengeInfo) : PaymentResult()

    /** Polling's result. */
    class Polling(val result: PaymentPollingResult) : PaymentResult()

    /** The issuer's 3-DS page. */
    class Challenge3ds(val url: String) : PaymentResult()

    /** The SBP form to open and its QR id. */
    class Sbp(val formUrl: Uri, val qrcId: String?) : PaymentResult()

    /** Another challenge (CVV, SMS, random amount, web), passed on as the backend gave it. */
    class Challenge(val challenge: ChallengeInfo) : PaymentResult()
}
