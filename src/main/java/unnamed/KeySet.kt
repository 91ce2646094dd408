package unnamed

/** A client id and secret pair, kept encoded as given; passport decodes them itself. */
class KeySet(val clientId: String, val clientSecret: String)
