package com.yandex.messaging.internal.entities

/** A member of an organisation as chat participants and user lists show it: a user, a group or a department. */
sealed class BusinessItem {
    data class User(val userId: String) : BusinessItem() {
        /** The user's guid: the same value as [userId]. */
        val guid: String get() = userId
    }

    data class Group(val id: Long, val name: String) : BusinessItem()

    data class Department(val id: Long, val name: String) : BusinessItem()
}
