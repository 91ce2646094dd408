package com.yandex.messaging.internal.entities

import com.yandex.messaging.core.net.entities.DepartmentData
import com.yandex.messaging.core.net.entities.GroupData
import com.yandex.messaging.internal.search.SearchItem

/** A member of an organisation as chat participants and user lists show it: a user, a group or a department. */
sealed class BusinessItem {
    /** What identifies the item among its kind: a user's guid, a group's or department's id. */
    abstract val id: Any

    /**
     * The item's id as a string: what user lists select and compare items by. A group's and a
     * department's carry their kind (`group:<id>`, `department:<id>`), so [groupId] and
     * [departmentId] read them back; a user's is the guid.
     */
    fun uuid(): String = when (this) {
        is Group -> GROUP_PREFIX + id
        is Department -> DEPARTMENT_PREFIX + id
        is User -> userId
    }

    data class User(val userId: String) : BusinessItem() {
        /** The user's guid: the same value as [userId]. */
        val guid: String get() = userId

        override val id: String get() = userId
    }

    data class Group(override val id: Long, val name: String, val membersCount: Int = 0) : BusinessItem()

    data class Department(override val id: Long, val name: String, val membersCount: Int = 0) : BusinessItem()

    companion object {
        /** The user a search result row stands for; other rows are no business item. */
        @JvmStatic
        fun fromSearchItem(item: SearchItem): BusinessItem? = (item as? SearchItem.GlobalSearchItem)?.let { User(it.userId) }

        /**
         * Chat-creation members are given as strings: a plain number is a user's passport uid (a
         * "lark" id, what the members chooser passes), `team:<number>` a team; these forms are
         * chosen here, the first commit does not show them.
         */
        @JvmStatic
        fun parseLarkId(member: String): Long? = member.toLongOrNull()

        @JvmStatic
        fun parseTeamId(member: String): Long? = member.removePrefix(TEAM_PREFIX).takeIf { member.startsWith(TEAM_PREFIX) }?.toLongOrNull()

        /** The group's id when [uuid] is a group's ([BusinessItem.uuid]); null otherwise. */
        @JvmStatic
        fun groupId(uuid: String): Long? = uuid.takeIf { it.startsWith(GROUP_PREFIX) }?.removePrefix(GROUP_PREFIX)?.toLongOrNull()

        /** The department's id when [uuid] is a department's ([BusinessItem.uuid]); null otherwise. */
        @JvmStatic
        fun departmentId(uuid: String): Long? =
            uuid.takeIf { it.startsWith(DEPARTMENT_PREFIX) }?.removePrefix(DEPARTMENT_PREFIX)?.toLongOrNull()

        @JvmStatic
        fun fromGroup(group: GroupData): BusinessItem = Group(group.id, group.name, group.membersCount)

        @JvmStatic
        fun fromDepartment(department: DepartmentData): BusinessItem = Department(department.id, department.name, department.membersCount)

        private const val TEAM_PREFIX = "team:"
        private const val GROUP_PREFIX = "group:"
        private const val DEPARTMENT_PREFIX = "department:"
    }
}
