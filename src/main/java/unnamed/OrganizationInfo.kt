package unnamed

/** An organization as the backend describes it to a chat's screens: its id and name. */
data class OrganizationInfo(val id: Long, val name: String)
