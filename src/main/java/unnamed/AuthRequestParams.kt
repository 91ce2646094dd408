/*
 * Extends the BaseRequest parameters with token, service token, purchase token and order tag as
 * optional strings, plus region_id as an int that is always written; subclasses pass the values
 * through the protected constructor.
 */
package unnamed

import com.yandex.xplat.common.MapJsonItem

internal abstract class AuthRequestParams protected constructor(
    private val token: String,
    private val serviceToken: String,
    private val purchaseToken: String,
    private val orderTag: String,
    private val regionId: Int,
) : BaseRequest() {
    override fun params(): MapJsonItem {
        return super.params()
            .putStringOptional("token", token)
            .putStringOptional("service_token", serviceToken)
            .putStringOptional("purchase_token", purchaseToken)
            .putStringOptional("order_tag", orderTag)
            .putInt("region_id", regionId)
    }
}
