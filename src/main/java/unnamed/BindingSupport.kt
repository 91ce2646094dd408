package unnamed

import com.yandex.xplat.payment.sdk.NewCard
import com.yandex.xplat.payment.sdk.PaymentChallengeInfo

/** The card binding calls of the binding service (BindingService implements them). */
interface BindingApi {
    fun bind(card: NewCard): Promise<BindingResult>
    fun bindNewCard(card: NewCard, callback: BindingCallback): Promise<BindingResult>
    fun verifyCard(cardId: String, callback: BindingCallback): Promise<BindingResult>
    fun unbind(cardID: String): Promise<Unit>
    fun dispose()
}

/** A bound card: its id and, when the bank gave one, the verification payment's rrn. */
class BindingResult(val cardId: String, val rrn: String?)

/** Told when a payment or binding needs the bank's 3-DS page, when it may go, and of other challenges. */
interface BindingCallback {
    fun show3ds(uri: RedirectUrl)
    fun hide3ds()
    fun onChallengeInfo(challengeInfo: PaymentChallengeInfo)
}

/** A card's number and CVN as the card data cipher encrypted them. */
class EncryptedCardData(val encryptedCardNumber: String, val encryptedCvn: String)

/** Binds a card from its encrypted number and CVN (diehard `bind_card`). */
open class BindNewCardRequest(
    private val token: String,
    private val serviceToken: String,
    private val encryptedCardNumber: String,
    private val encryptedCvn: String,
    private val regionId: Int?,
) : BaseRequest() {
    override fun targetPath(): String = "bind_card"

    override fun params(): com.yandex.xplat.common.MapJsonItem {
        val params = super.params()
            .putString("token", token)
            .putString("service_token", serviceToken)
            .putString("card_number_encrypted", encryptedCardNumber)
            .putString("cvn_encrypted", encryptedCvn)
        return if (regionId != null) params.putInt("region_id", regionId) else params
    }
}

/** A binding step as the SDK core's binding model reports it: the card bound, a 3-DS page to open, or the check over. */
sealed class BindResult {
    class Bound(private val card: com.yandex.payment.sdk.core.data.BoundCard) : BindResult() {
        fun card(): com.yandex.payment.sdk.core.data.BoundCard = card
    }

    class Redirect(private val url: String) : BindResult() {
        fun url(): String = url
    }

    object Done : BindResult()
}

/** A new SBP code was sent; the next may be asked for after this time. */
class CodeResendInfo(val denyResendUntil: String)

fun ResendCodeResult.toCodeResendInfo(): CodeResendInfo = CodeResendInfo(denyResendUntil)

fun SbpVerifyResult.toChallengeResult(): com.yandex.payment.sdk.core.data.SbpChallengeResultInfo =
    com.yandex.payment.sdk.core.data.SbpChallengeResultInfo(
        com.yandex.payment.sdk.core.data.SbpChallengeResultInfo.SbpChallengeStatus.valueOf(status.toString()))

fun com.yandex.payment.sdk.core.data.SbpChallengeInfo.SbpChallengeMethod.toChallengeMethod(): com.yandex.xplat.payment.sdk.ChallengeMethod =
    when (this) {
        com.yandex.payment.sdk.core.data.SbpChallengeInfo.SbpChallengeMethod.SmsChallenge -> com.yandex.xplat.payment.sdk.ChallengeMethod.smsChallenge
        com.yandex.payment.sdk.core.data.SbpChallengeInfo.SbpChallengeMethod.PushChallenge -> com.yandex.xplat.payment.sdk.ChallengeMethod.pushChallenge
    }

/** The card data the verified binding tokenizes, from the typed card and the holder's name. */
object CardRequestFactory {
    fun create(card: NewCard, holderName: String?): CardDetails =
        CardDetails(card.number, card.expirationYear, card.expirationMonth, holderName, card.cvn)
}

/**
 * The host's side of card binding (BindModule hands the SDK's payment callbacks here): show the
 * new card form, open a bank page, and hear that a check is over.
 */
interface BindCallbacks {
    fun showNewCardForm()
    fun onCompleted()
    fun openUri(uri: android.net.Uri)
}

/**
 * A payment API that tells whether the payer's SBP tokens are in use (written from the SBP screen,
 * which shows its bank list's footer by it).
 */
interface BindingSupport {
    fun isEnabled(): Boolean
}
