package unnamed

/**
 * dropToken's arguments: the OAuth token to drop.
 */
class TokenDropRequest(val token: String) {
    companion object {
        fun fromMap(map: Map<*, *>): TokenDropRequest = TokenDropRequest(map["token"] as String)
    }
}
