package com.yandex.messaging.core.net.entities

/**
 * The request that adds members to a group chat or removes them, or changes their role: the users (guids),
 * departments and groups (numeric ids) to add and remove, at the chat's stored version, with the role they get
 * (none for a removal). [roleChange] marks a request that only changes the role of present members (chosen name:
 * the admin changer sets it).
 */
class ChangeChatMembersParams(
    @JvmField val chatId: String,
    @JvmField val users: AddRemove,
    @JvmField val departments: AddRemoveLong,
    @JvmField val groups: AddRemoveLong,
    @JvmField val version: Long?,
    @JvmField val role: String?,
    @JvmField val roleChange: Boolean = false,
) {
    /** The users' guids to add and to remove. */
    class AddRemove(
        @JvmField val add: Array<String>? = null,
        @JvmField val remove: Array<String>? = null,
    )

    /** The numeric ids to add and to remove. */
    class AddRemoveLong(
        @JvmField val add: Array<Long>? = null,
        @JvmField val remove: Array<Long>? = null,
    )
}
