package unnamed

/** The merchant as the payment requests carry it: its service token and a name. */
class Merchant2(val serviceToken: String, val name: String)
