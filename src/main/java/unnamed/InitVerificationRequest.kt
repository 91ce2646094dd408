package unnamed

import com.yandex.xplat.common.NetworkMethod
import com.yandex.xplat.common.h

internal open class InitVerificationRequest(
    private val verificationIntentId: String,
    private val currency: String?
) : BaseRequest() {

    override fun path(): String = "v2/init_verification"

    override fun method(): NetworkMethod = NetworkMethod.post

    /**
     * currency may be null, unlike verificationIntentId, and is added with x rather than w.
     */
    override fun buildBody(): h {
        return h()
            .w("verification_intent_id", verificationIntentId)
            .x("currency", currency);
    }

    override fun encoding(): BodyEncoding = DefaultBodyEncoding()
}
