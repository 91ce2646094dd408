package unnamed

internal open class PurchaseCheckRequest(
    private val purchaseToken: String
) : BaseRequest() {

    override fun getMethodName(): String {
        return "check_payment"
    }

    override fun buildParams(): com.yandex.xplat.common.h {
        // Adds purchase_token to whatever parameters the base request builds.
        return super.buildParams()
            .w("purchase_token", purchaseToken)
    }
}
