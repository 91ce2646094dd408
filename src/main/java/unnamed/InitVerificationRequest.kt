/*
 * Builds a JSON-encoded POST request to v2/init_verification by overriding BaseRequest's path,
 * method, params and encoding hooks. Its body carries the verification intent id and an optional
 * currency.
 */
package unnamed

import com.yandex.xplat.common.NetworkMethod
import com.yandex.xplat.common.MapJsonItem
import com.yandex.xplat.common.RequestEncodingKind

open class InitVerificationRequest(
    private val verificationIntentId: String,
    private val currency: String?
) : BaseRequest() {

    override fun targetPath(): String = "v2/init_verification"

    override fun method(): NetworkMethod = NetworkMethod.post

    override fun params(): MapJsonItem {
        return MapJsonItem()
            .putString("verification_intent_id", verificationIntentId)
            .putStringOptional("currency", currency);
    }

    override fun encoding(): RequestEncodingKind = RequestEncodingKind.json
}
