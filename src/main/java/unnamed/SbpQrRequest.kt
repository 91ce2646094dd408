package unnamed

open class SbpQrRequest(purchaseToken: String) : SbpTokenRequestBase(purchaseToken) {
    /**
     * The only parameter is method "sbp_qr". purchaseToken goes to the base class.
     */
    override fun buildParams(): com.yandex.xplat.common.JsonMapItem {
        return com.yandex.xplat.common.JsonMapItem().putString("method", "sbp_qr")
    }
}
