package unnamed

/**
 * A phone's contact as ContactsStorage combines it: the messenger's entry (user, name) and the
 * device contact stored for the same phone id (name, last contacted time, user id, display name);
 * the fields of a missing source are null.
 */
data class ContactInfo(
    val userId: String?,
    val phoneId: String,
    val name: String?,
    val contactName: String?,
    val lastContactedTime: Long?,
    val contactUserId: String?,
    val displayName: String?,
) {
    /** The name to show: the device contact's name, else its display name, else the messenger's name. */
    fun resolveName(): String? = contactName ?: displayName ?: name
}
