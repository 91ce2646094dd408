package unnamed

/**
 * The heading of an account in the profile's account slider: the display name, the email when it
 * differs from the name, and the username when there is one.
 */
data class HeadingEvent(
    val name: String,
    val email: String?,
    val username: String?,
)
