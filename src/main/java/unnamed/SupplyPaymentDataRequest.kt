/*
 * Abstract request to the supply_payment_data path that adds purchase token and email to the base
 * parameters, and the token only through putStringOptional.
 */
package unnamed


abstract class SupplyPaymentDataRequest(
    private val token: String?,
    private val purchaseToken: String,
    private val email: String
) : BaseRequest() {

    override fun targetPath(): String = "supply_payment_data"

    override fun params(): com.yandex.xplat.common.MapJsonItem =
        super.params()
            .putStringOptional("token", token)
            .putString("purchase_token", purchaseToken)
            .putString("email", email)

}
