package unnamed

/**
 * A user's info as the messenger stores it and its user-info sources deliver it: the guid, the
 * name shown for the user, the avatar, the address-book contact it matches (if any) and whether
 * the user is registered in the messenger. Equal by every field, so a repeated delivery of the
 * same info is not shown again.
 */
data class MessengerUserInfo(
    private val userGuid: String,
    val displayName: String,
    private val avatarUrl: String? = null,
    private val isRegistered: Boolean = true,
    private val isContact: Boolean = false,
    private val contactId: Long? = null,
    private val lookupKey: String? = null,
    private val personalInfo: String? = null,
) {
    fun userGuid(): String = userGuid

    fun avatarUrl(): String? = avatarUrl

    fun isRegistered(): Boolean = isRegistered

    /** Whether the user is in the device's address book (then [contactId] and [lookupKey] name the entry). */
    fun isContact(): Boolean = isContact

    fun contactId(): Long? = contactId

    fun lookupKey(): String? = lookupKey

    /** The user's personal info shown on the contact screen; null when there is none to show. */
    fun personalInfo(): String? = personalInfo
}
