package unnamed

/** The merchant as the payment requests carry it: its service token and a name. */
class MerchantCredentials(val serviceToken: String, val name: String)
