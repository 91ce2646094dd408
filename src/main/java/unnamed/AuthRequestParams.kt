package unnamed

import com.yandex.xplat.common.h

internal abstract class AuthRequestParams protected constructor(
    private val token: String,
    private val serviceToken: String,
    private val purchaseToken: String,
    private val orderTag: String,
    private val regionId: Int,
) : BaseRequest() {
    /**
     * Adds the auth fields to the base request JSON. region_id goes through u, the string fields
     * through x.
     */
    override fun toJsonObject(): h {
        return super.toJsonObject()
            .x("token", token)
            .x("service_token", serviceToken)
            .x("purchase_token", purchaseToken)
            .x("order_tag", orderTag)
            .u("region_id", regionId)
    }
}
