package unnamed

import com.yandex.xplat.common.JsonMap

/**
 * Only the method name is added here. The purchase token goes to the base class.
 */
internal open class NewSbpTokenRequest(purchaseToken: String) : SbpTokenRequestBase(purchaseToken) {
    override fun buildParams(): JsonMap {
        return JsonMap().putString("method", "new_sbp_token")
    }
}
