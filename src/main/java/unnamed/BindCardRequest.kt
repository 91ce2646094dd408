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
    override fun getMethodName(): String {
        return "bind_card"
    }

    // The keys are the wire names, so renaming a property leaves them unchanged. The nullable
    // tokens go through x, and the card fields through w.
    override fun e(): com.yandex.xplat.common.h {
        return super.e()
            .x("token", this.token)
            .x("service_token", this.serviceToken)
            .w("card_number", this.cardNumber)
            .w("expiration_month", this.expirationMonth)
            .w("expiration_year", this.expirationYear)
            .w("cvn", this.cvn)
            .u("region_id", this.regionId)
    }
}
