package unnamed

/** A blacklist row: a user and whether it is blacklisted. */
data class BlacklistEntity(val userId: String, val blacklisted: Boolean)
