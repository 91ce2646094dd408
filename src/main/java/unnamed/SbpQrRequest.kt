package unnamed

import com.yandex.xplat.common.MapJsonItem

open class SbpQrRequest(purchaseToken: String) : SbpTokenRequestBase(purchaseToken) {
    /**
     * Adds method "sbp_qr" to the base's parameters. purchaseToken goes to the base class.
     */
    override fun params(): MapJsonItem {
        return super.params().putString("method", "sbp_qr")
    }
}
