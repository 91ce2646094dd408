package com.yandex.messaging.core.net.entities

/**
 * The answer to a global search request: the users, groups and departments found (each entry an
 * entity kind and its data), and the warnings' users (those outside the user's organization).
 */
class SearchData {
    @JvmField var usersGroupsDepartments: UsersGroupsDepartments? = null
    @JvmField var warnings: Warnings? = null

    /** A chat messages search's answer: the messages found. */
    @JvmField var messages: Messages? = null

    class Messages {
        @JvmField var items: Array<com.yandex.messaging.core.net.entities.proto.ChatHistoryResponse.Item>? = null
    }

    class UsersGroupsDepartments {
        @JvmField var items: Array<CommonSearchItem>? = null
    }

    /** One found entity: its kind and its data (the fields of its kind are set). */
    class CommonSearchItem {
        @JvmField var entity: CommonSearchEntity? = null
        @JvmField var data: CommonSearchData = CommonSearchData()
    }

    enum class CommonSearchEntity { USER, GROUP, DEPARTMENT }

    /** The fields of a found user (guid...), group (groupId...) or department (departmentId...). */
    class CommonSearchData {
        @JvmField var guid: String? = null
        @JvmField var displayName: String? = null
        @JvmField var avatarId: String? = null
        @JvmField var phoneId: String? = null
        @JvmField var groupId: Long? = null
        @JvmField var departmentId: Long? = null
        @JvmField var name: String? = null
        @JvmField var organizationId: Long? = null
        @JvmField var version: Long? = null
        @JvmField var membersCount: Int? = null
        @JvmField var employeesInfo: Array<EmployeeSearchInfo>? = null
    }

    /** A found user's place in one organization. */
    class EmployeeSearchInfo {
        @JvmField var id: Long = 0L
        @JvmField var organizationName: String? = null
        @JvmField var position: String? = null
        @JvmField var department: UserData.DepartmentInfo? = null
        @JvmField var isGuest: Boolean = false
        @JvmField var guestName: String? = null
        @JvmField var deleted: Boolean = false
    }

    class Warnings {
        @JvmField var users: Array<UserData>? = null
    }
}
