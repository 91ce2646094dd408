package unnamed

/** A member of a thread (by the user's internal id). */
data class ThreadMember(
    val userClientId: Long,
    val threadInternalId: Long,
)
