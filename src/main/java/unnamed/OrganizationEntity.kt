package unnamed

/** A stored organization of the current user, with the user's rights in it (a bit mask). */
data class OrganizationEntity(
    val organizationId: Long,
    val organizationName: String,
    val registrationStatus: String,
    val isPublic: Boolean,
    val disabled: Boolean,
    val isGuest: Boolean,
    val rights: Long,
)
