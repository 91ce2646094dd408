package unnamed

/** The user's personal guid, which a user component is built for. */
data class PersonalGuid(val value: String)
