package unnamed

import com.yandex.xplat.common.MapJsonItem
import com.yandex.xplat.common.PollingStep
import com.yandex.xplat.payment.sdk.AuthIds
import com.yandex.xplat.payment.sdk.CheckPaymentResponse
import com.yandex.xplat.payment.sdk.InitPaymentResponse
import com.yandex.xplat.payment.sdk.NewCard
import com.yandex.xplat.payment.sdk.PaymentPollingResult
import com.yandex.xplat.payment.sdk.SbpPollingStrategy

/** The payment calls of the billing service (BillingService implements them). */
interface BillingServicing {
    fun initialization(params: AuthIds?, credit: Boolean, isNewAttempt: Boolean): Promise<InitPaymentResponse>
    fun cardPay(cardId: String, cvn: String, email: String?, callback: BindingCallback, mobileChallengeCallback: VerificationCallbacks): Promise<PaymentPollingResult>
    fun tokenPay(tokenId: String, email: String?, callback: BindingCallback, mobileChallengeCallback: VerificationCallbacks): Promise<PaymentPollingResult>
    fun newCardPay(card: NewCard, email: String?, callback: BindingCallback, mobileChallengeCallback: VerificationCallbacks): Promise<PaymentPollingResult>
    fun newSbpPay(email: String?, callback: SbpCallback, mobileCallback: VerificationCallbacks): Promise<PaymentPollingResult>
    fun sbpPay(strategy: SbpPollingStrategy, email: String?, callback: SbpCallback, mobileChallengeCallback: VerificationCallbacks): Promise<PaymentPollingResult>
    fun waitForTinkoffCreditResult(callback: BindingCallback, mobileCallback: VerificationCallbacks): Promise<PaymentPollingResult>
    fun cancelPolling()
    fun supplyCvv(methodId: String, email: String?, cvn: String): Promise<Unit>
}

/** Told when an SBP payment's bank form (and its QR id) is ready. */
interface SbpCallback {
    fun showSbpUrl(url: String, qrcId: String)
}

/** Decides after each diehard check_payment reply (pollingStep) and turns the last one into the payment's result. */
interface PollingHandler {
    fun pollingStep(response: CheckPaymentResponse): FileResult<PollingStep>
    fun pollingResult(response: CheckPaymentResponse): Promise<PaymentPollingResult>
}

/** The payer's token for a payment: its value, whether the payer has a saved one, and its id. */
class PayerToken(val value: String, val hasSavedToken: Boolean, val tokenId: String?)

/** Binds a Google Pay token to the payer's saved token id. */
interface PayBinding {
    fun bindGooglePayToken(token: String, tokenId: String): Promise<GooglePayBindingInfo>
}

/** The binding a Google Pay token got. */
class GooglePayBindingInfo(val bindingId: String)

/** What every supply needs: the initialized payment's purchase token, the payer's email and the saved token id. */
class RequiredPaymentValues(val purchaseToken: String, val email: String, val tokenId: String?)

object StringUtil {
    fun isNullOrEmpty(value: String?): Boolean = value.isNullOrEmpty()
}

// The mobile backend's supplies (v1/supply_payment_data, acquirer psp).

open class MobileGooglePaySupplyRequest(purchaseToken: String, private val token: String?) : SbpTokenRequestBase(purchaseToken) {
    override fun params(): MapJsonItem = super.params().putString("payment_method", "google_pay").putStringOptional("google_pay_token", token)
}

open class MobileCvnSupplyRequest(
    purchaseToken: String,
    private val keyId: String?,
    private val encryptionKey: MapJsonItem,
    private val methodId: String,
    private val cvnToken: String?,
) : SbpTokenRequestBase(purchaseToken) {
    override fun params(): MapJsonItem = super.params()
        .putString("payment_method", methodId)
        .putStringOptional("key_id", keyId)
        .put("tokenization_context", encryptionKey)
        .putStringOptional("cvn_token", cvnToken)
}

open class MobileNewCardSupplyRequest(
    purchaseToken: String,
    private val cardToken: String?,
    private val keyId: String?,
    private val encryptionKey: MapJsonItem?,
    private val bindCard: Boolean,
) : SbpTokenRequestBase(purchaseToken) {
    override fun params(): MapJsonItem {
        val params = super.params()
            .putString("payment_method", "new_card")
            .putStringOptional("card_token", cardToken)
            .putStringOptional("key_id", keyId)
            .putBoolean("bind_card", bindCard)
        return if (encryptionKey != null) params.put("tokenization_context", encryptionKey) else params
    }
}

// The card backend's supplies (diehard supply_payment_data).

open class GooglePaySupplyRequest(token: String?, purchaseToken: String, email: String, private val googlePayToken: String?, private val payMethodId: String?) :
    SupplyPaymentDataRequest(token, purchaseToken, email) {
    override fun params(): MapJsonItem = super.params()
        .putString("payment_method", "google_pay_token")
        .putStringOptional("google_pay_token", googlePayToken)
        .putStringOptional("payment_method_id", payMethodId)
}

open class SavedMethodSupplyRequest(token: String?, purchaseToken: String, email: String, private val methodId: String, private val cvn: String?) :
    SupplyPaymentDataRequest(token, purchaseToken, email) {
    override fun params(): MapJsonItem = super.params().putString("payment_method", methodId).putStringOptional("cvn", cvn)
}

open class NewSbpSupplyRequest(token: String?, purchaseToken: String, email: String) : SupplyPaymentDataRequest(token, purchaseToken, email) {
    override fun params(): MapJsonItem = super.params().putString("payment_method", "new_sbp_token")
}

open class SbpSupplyRequest(token: String?, purchaseToken: String, email: String) : SupplyPaymentDataRequest(token, purchaseToken, email) {
    override fun params(): MapJsonItem = super.params().putString("payment_method", "sbp_qr")
}

/** Whether the init reply lists a payment method among the merchant's enabled ones. */
object PaymentMethods {
    fun isMethodEnabled(response: InitPaymentResponse, method: String): Boolean = response.enabledPaymentMethods.contains(method)
}

/** Google Pay processing of the host, when it offers one (the synchronizer offers Google Pay only then). */
interface GooglePayProcessing

/** Apple Pay processing of the host, when it offers one. */
interface ApplePayProcessing
