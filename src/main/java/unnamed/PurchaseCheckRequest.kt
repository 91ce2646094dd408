/*
 * Request for the check_payment path whose params are the base params plus the purchase token
 * under purchase_token.
 */
package unnamed

open class PurchaseCheckRequest(
    private val purchaseToken: String
) : BaseRequest() {

    override fun targetPath(): String {
        return "check_payment"
    }

    override fun params(): com.yandex.xplat.common.MapJsonItem {
        return super.params()
            .putString("purchase_token", purchaseToken)
    }
}
