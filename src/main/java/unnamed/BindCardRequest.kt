/*
 * Describes the card-binding call: it targets the "bind_card" path and adds the card fields to the
 * parameters that BaseRequest already supplies.
 */
package unnamed

open class BindCardRequest
    (
    private val token: String?,
    private val serviceToken: String?,
    private val cardNumber: String,
    private val expirationMonth: String,
    private val expirationYear: String,
    private val cvn: String,
    private val regionId: Int
) : BaseRequest() {
    override fun targetPath(): String {
        return "bind_card"
    }

    // The keys are added to the base map; only token and serviceToken are nullable and go through
    // putStringOptional, and region id is sent as an int.
    override fun params(): com.yandex.xplat.common.MapJsonItem {
        return super.params()
            .putStringOptional("token", this.token)
            .putStringOptional("service_token", this.serviceToken)
            .putString("card_number", this.cardNumber)
            .putString("expiration_month", this.expirationMonth)
            .putString("expiration_year", this.expirationYear)
            .putString("cvn", this.cvn)
            .putInt("region_id", this.regionId)
    }
}
