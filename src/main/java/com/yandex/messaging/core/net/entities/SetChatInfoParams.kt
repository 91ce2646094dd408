package com.yandex.messaging.core.net.entities

/**
 * The request that changes a chat's info at the chat's version: its name, description, whether
 * it is public, the channel's publicity and its alias (null: left as it is).
 */
class SetChatInfoParams(
    @JvmField val chatId: String,
    @JvmField val version: Long,
) {
    @JvmField var name: String? = null
    @JvmField var description: String? = null
    @JvmField var pubChat: Boolean? = null
    @JvmField var channelPublicity: Boolean? = null
    @JvmField var alias: String? = null
}
