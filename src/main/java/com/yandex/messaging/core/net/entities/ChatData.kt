package com.yandex.messaging.core.net.entities

/**
 * A chat as the backend describes it: id, whether it is a personal (private) chat, members, the
 * last read timestamp, the current user's rights (their server names), and for public chats the
 * name, description and invite hash; the number of members; the user's role (its server name) and
 * the role's version.
 */
class ChatData(
    @JvmField var chatId: String = "",
    @JvmField var personal: Boolean = false,
    @JvmField var participants: Array<String>? = null,
    @JvmField var lastRead: Long = 0L,
    @JvmField var rights: Array<String>? = null,
    @JvmField var name: String? = null,
    @JvmField var description: String? = null,
    @JvmField var inviteHash: String? = null,
    @JvmField var participantsCount: Long = 0L,
    @JvmField var role: String? = null,
    @JvmField var roleVersion: Long? = null,
    /** The user's own id in the chat (the current profile's user), when the backend names it. */
    @JvmField var currentProfileId: String? = null,
    /** The chat's version, which a change of the chat's info is sent at. */
    @JvmField var version: Long = 0L,
)
