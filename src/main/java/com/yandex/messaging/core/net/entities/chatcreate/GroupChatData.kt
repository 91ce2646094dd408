package com.yandex.messaging.core.net.entities.chatcreate

import com.yandex.messaging.core.net.entities.ChatData

/** The backend's answer to a change of a group chat's members or admins: the chat as it now is, and the users it refused. */
class GroupChatData(
    @JvmField var chatData: ChatData = ChatData(),
    @JvmField var errors: Array<AddRemoveUserError>? = null,
)
