/*
 * Each class describes one backend call as a BaseRequest. targetPath gives the path and params
 * builds the body fields as a MapJsonItem. RawPaymentMethodsRequest and FeatureFlagsRequest also
 * override method to GET, and V2VerifyRequest overrides headersExtra. The classes are open;
 * MobileSavedMethodSupplyRequest extends SbpTokenRequestBase to reuse its path and purchase_token
 * field.
 */
package unnamed

import com.yandex.xplat.common.MapJsonItem
import com.yandex.xplat.common.NetworkMethod
import com.yandex.xplat.payment.sdk.ChallengeMethod

// Requests to the mobile payment backend (paths under its base URL).

/** Starts a payment for a purchase token. */
open class InitPaymentRequest(
    private val token: String,
    private val email: String?,
    private val credit: Boolean,
    private val showSbpTokensFlag: Any,
    private val params: MapJsonItem?,
    private val isNewAttempt: Boolean,
) : BaseRequest() {
    /**
     * Converts the AuthIds with toJsonItem, so both constructors merge the same kind of map. A
     * null AuthIds gives no extra fields.
     */
    constructor(token: String, email: String?, credit: Boolean, showSbpTokensFlag: Any, params: com.yandex.xplat.payment.sdk.AuthIds?, isNewAttempt: Boolean) :
        this(token, email, credit, showSbpTokensFlag, params?.toJsonItem(), isNewAttempt)

    override fun targetPath() = "v1/init_payment"
    /**
     * The caller's extra params are written last, after the fixed fields. show_sbp_tokens is sent
     * as text through toString, so a Boolean true becomes "true".
     */
    override fun params(): MapJsonItem = MapJsonItem()
        .putString("token", token)
        .putStringOptional("email", email)
        .putBoolean("credit", credit)
        .putString("show_sbp_tokens", showSbpTokensFlag.toString())
        .putBoolean("is_new_attempt", isNewAttempt)
        .also { m -> params?.asMapOfItems()?.forEach { (k, v) -> m.put(k, v) } }
}

/** The payment's status by purchase token (check_payment_v2). */
open class CheckPaymentRequest(private val purchaseToken: String) : BaseRequest() {
    override fun targetPath() = "v2/check_payment"
    override fun params(): MapJsonItem = MapJsonItem().putString("purchase_token", purchaseToken)
}

/**
 * Two requests share the check_verification path under different versions: this v1 one is keyed by
 * binding id with an optional token, and CheckMobileRequest's v2 one by verification id.
 */
open class CheckVerificationRequest(private val bindingId: String, private val token: String?) : BaseRequest() {
    override fun targetPath() = "v1/check_verification"
    override fun params(): MapJsonItem = MapJsonItem().putString("binding_id", bindingId).putStringOptional("token", token)
}

open class CheckMobileRequest(private val verificationId: String) : BaseRequest() {
    override fun targetPath() = "v2/check_verification"
    override fun params(): MapJsonItem = MapJsonItem().putString("verification_id", verificationId)
}

/** The payer's payment methods. */
open class RawPaymentMethodsRequest(private val showSbpTokensFlag: Any) : BaseRequest() {
    /**
     * The flag is the only field, still built through params even though the method is GET.
     */
    override fun method() = NetworkMethod.get
    override fun targetPath() = "v1/payment_methods"
    override fun params(): MapJsonItem = MapJsonItem().putString("show_sbp_tokens", showSbpTokensFlag.toString())
}

/** A supply call for a started payment. */
open class SbpTokenRequestBase(private val purchaseToken: String) : BaseRequest() {
    /**
     * Subclasses call super.params and add to that map, so purchase_token is the first field of
     * every supply request.
     */
    override fun targetPath() = "v1/supply_payment_data"
    override fun params(): MapJsonItem = MapJsonItem().putString("purchase_token", purchaseToken)
}

/** Pays a started payment with a saved method (card or SBP token id). */
open class MobileSavedMethodSupplyRequest(
    private val purchaseToken: String,
    private val methodId: String,
    private val email: String? = null,
) : SbpTokenRequestBase(purchaseToken) {
    /**
     * Builds on the base map: purchase_token, then payment_method set to methodId, then email,
     * which defaults to null.
     */
    override fun params(): MapJsonItem = super.params()
        .putString("payment_method", methodId)
        .putStringOptional("email", email)
}

open class SbpRedirectRequest(private val redirectUrl: String) : BaseRequest() {
    override fun targetPath() = "v1/sbp/bind_token"
    override fun params(): MapJsonItem = MapJsonItem().putString("redirect_url", redirectUrl)
}

open class SbpVerifyRequest(
    private val tokenId: String,
    private val verificationId: String,
    private val guess: String,
    private val method: ChallengeMethod,
    private val resendCode: Boolean,
) : BaseRequest() {
    override fun targetPath() = "v1/sbp/verify"
    /**
     * method is sent as the ChallengeMethod's toString text, and resend_code as a boolean.
     */
    override fun params(): MapJsonItem = MapJsonItem()
        .putString("token_id", tokenId)
        .putString("verification_id", verificationId)
        .putString("guess", guess)
        .putString("method", method.toString())
        .putBoolean("resend_code", resendCode)
}

/**
 * Despite the name shared with SbpTokenRequestBase, this class does not extend it; it sends only
 * token_id to the unbind path.
 */
open class SbpTokenRequest(private val tokenId: String) : BaseRequest() {
    override fun targetPath() = "v1/sbp/unbind_token"
    override fun params(): MapJsonItem = MapJsonItem().putString("token_id", tokenId)
}

/**
 * Sends id as binding_id to the v1 path, while V2VerifyRequest uses v2/verify_binding with
 * different fields.
 */
open class StatusRequest(private val id: String, private val currency: String? = null) : BaseRequest() {
    override fun targetPath() = "v1/verify_binding"
    override fun params(): MapJsonItem = MapJsonItem().putString("binding_id", id).putStringOptional("currency", currency)
}

open class V2VerifyRequest(
    private val requestId: String,
    private val currency: String,
    private val posId: String?,
    private val bindingId: String?,
    private val paymentMethodData: String?,
    private val paymentSessionData: String?,
    private val context: MapJsonItem,
) : BaseRequest() {
    override fun targetPath() = "v2/verify_binding"
    /**
     * The only request here that adds a header: requestId goes in X-Request-ID, not in the body.
     */
    override fun headersExtra(): MapJsonItem = MapJsonItem().putString("X-Request-ID", requestId)
    /**
     * pmd and psd carry paymentMethodData and paymentSessionData, and the context map is nested as
     * one item under tokenization_context.
     */
    override fun params(): MapJsonItem = MapJsonItem()
        .putString("currency", currency)
        .putStringOptional("pos_id", posId)
        .putStringOptional("binding_id", bindingId)
        .putStringOptional("pmd", paymentMethodData)
        .putStringOptional("psd", paymentSessionData)
        .put("tokenization_context", context)
}

/**
 * Overrides no params, so the body is whatever BaseRequest's params gives.
 */
open class FeatureFlagsRequest : BaseRequest() {
    override fun method() = NetworkMethod.get
    override fun targetPath() = "v1/flags"
}
