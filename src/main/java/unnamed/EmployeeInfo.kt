package unnamed

/**
 * A user as an employee of an organization (EmployeeController builds it; the contact and settings
 * screens show it): the organization, login, contacts, department and flags. Fields the controller
 * does not know stay empty.
 */
data class EmployeeInfo(
    val organizationId: Long,
    val organizationName: String?,
    val staffLogin: String?,
    val email: String?,
    val phone: String?,
    val workPhone: String?,
    val employeeName: String?,
    val department: String?,
    val avatar: String?,
    val isBot: Boolean,
    val isAdmin: Boolean,
    val title: String? = null,
    val location: String? = null,
    val accountPassport: String? = null,
    val isActive: Boolean = true,
    val isHidden: Boolean = false,
    val isGuest: Boolean = false,
    val isDeleted: Boolean = false,
)
