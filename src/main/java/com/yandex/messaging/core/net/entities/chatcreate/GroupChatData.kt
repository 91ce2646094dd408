package com.yandex.messaging.core.net.entities.chatcreate

import com.yandex.messaging.core.net.entities.ChatData

/**
 * The answer to a group chat's member or admin change: the chat as it now stands, and the users
 * the change could not be made for.
 */
class GroupChatData(
    @JvmField var chatData: ChatData = ChatData(),
    @JvmField var errors: Array<AddRemoveUserError>? = null,
)
