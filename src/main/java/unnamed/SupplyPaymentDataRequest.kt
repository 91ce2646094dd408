package unnamed

import com.yandex.xplat.common.h

abstract class SupplyPaymentDataRequest(
    private val token: String?,
    private val purchaseToken: String,
    private val email: String
) : BaseRequest() {

    override fun getMethodName(): String = "supply_payment_data"

    /**
     * token may be null and is added through x. The non-null purchase token and email go through
     * w.
     */
    override fun buildParams(): h =
        super.buildParams()
            .x("token", token)
            .w("purchase_token", purchaseToken)
            .w("email", email)

}
