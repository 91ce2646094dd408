package com.yandex.messaging.core.net.entities

/** The request that grants or revokes a group chat's admin rights: the users to add and remove, at the chat's stored version. */
class ChangeChatAdminsParams(
    @JvmField val chatId: String,
    @JvmField val users: AddRemove,
    @JvmField val version: Long,
) {
    /** The users' guids to make admins ([add]) and to take the rights from ([remove]). */
    class AddRemove(
        @JvmField val add: Array<String>? = null,
        @JvmField val remove: Array<String>? = null,
    )
}
