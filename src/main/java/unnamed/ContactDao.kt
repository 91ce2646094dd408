package unnamed

/**
 * One of the messenger database's DAOs (MessagingDatabase.contactDao): the users as employees of
 * the organizations they belong to, and their contact fields there.
 */
abstract class ContactDao {
    /** The user's row in the organization (empty when the user is not in it). */
    abstract fun findUserInOrganization(userId: String, organizationId: Long): List<OrganizationUser>

    /** The user's rows in every organization. */
    abstract fun findUsers(userId: String): List<OrganizationUser>

    /** The user's contact fields in the organization (email, phone, work phone...). */
    abstract fun findContactInfo(userId: String, organizationId: Long): List<ContactField>

    /** The device contact stored for the phone id, or null. */
    abstract fun getByPhoneId(phoneId: String): DeviceContact?

    /** A device contact: its name there, when it was last contacted, and its user id and display name. */
    data class DeviceContact(
        val contactName: String?,
        val lastContactedTime: Long?,
        val userId: String?,
        val displayName: String?,
    )

    /** A user in one organization: the organization's id and name, and the user there. */
    data class OrganizationUser(
        val id: Long,
        val name: String?,
        val login: String?,
        val avatar: String?,
        val department: String?,
        val isBot: Boolean,
        val isAdmin: Boolean,
    )

    /** One contact field: its type ("email", "phone", "work_phone") and value. */
    data class ContactField(val type: String, val value: String)
}
