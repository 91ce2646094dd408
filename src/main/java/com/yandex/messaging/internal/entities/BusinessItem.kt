package com.yandex.messaging.internal.entities

/** A member of an organisation as chat participants and user lists show it: a user, a group or a department. */
sealed class BusinessItem {
    /** What identifies the item among its kind: a user's guid, a group's or department's id. */
    abstract val id: Any

    data class User(val userId: String) : BusinessItem() {
        /** The user's guid: the same value as [userId]. */
        val guid: String get() = userId

        override val id: String get() = userId
    }

    data class Group(override val id: Long, val name: String) : BusinessItem()

    data class Department(override val id: Long, val name: String) : BusinessItem()
}
