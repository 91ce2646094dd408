package com.yandex.messaging.core.net.entities

/** A page of a chat's participants: the departments and groups among them, then the users. */
class ChatParticipantsData(
    @JvmField val departments: Array<DepartmentData>?,
    @JvmField val groups: Array<GroupData>?,
    @JvmField val users: Array<UserData>,
)
