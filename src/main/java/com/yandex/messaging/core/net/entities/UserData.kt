package com.yandex.messaging.core.net.entities

/**
 * A user as the backend describes them: id, name, whether the account is a bot, and the user's places in
 * organizations (employee info, one per organization).
 */
open class UserData {
    @JvmField var userId: String = ""
    @JvmField var displayName: String? = null
    @JvmField var isRobot: Boolean = false
    @JvmField var employeesInfo: Array<EmployeeInfo>? = null

    /** The user's rights in the chat whose participants list carried them (MemberRights' flags). */
    @JvmField var memberRights: Int = 0

    /** The user's place in one organization. */
    class EmployeeInfo {
        @JvmField var organizationId: Long = 0L
        @JvmField var organizationName: String? = null
        @JvmField var position: String? = null
        @JvmField var department: DepartmentInfo? = null
        @JvmField var isGuest: Boolean = false
        @JvmField var guestOrganizationName: String? = null
        @JvmField var deleted: Boolean = false
    }

    class DepartmentInfo {
        @JvmField var name: String? = null
    }
}
