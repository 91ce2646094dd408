package com.yandex.messaging.internal.entities

import com.yandex.messaging.internal.search.SearchItem

/** A member of an organisation as chat participants and user lists show it: a user, a group or a department. */
sealed class BusinessItem {
    /** What identifies the item among its kind: a user's guid, a group's or department's id. */
    abstract val id: Any

    /** The item's id as a string: what user lists select and compare items by. */
    fun uuid(): String = id.toString()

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

        private const val TEAM_PREFIX = "team:"
    }
}
