package com.yandex.messaging.internal.authorized

import com.yandex.messaging.core.net.entities.ChatData
import com.yandex.messaging.core.net.entities.UserData
import com.yandex.messaging.internal.net.Error
import unnamed.Cancelable

/**
 * The backend calls that create chats, which the server allows only to users with the rights for
 * them. Members go by kind: phone ids, lark (user) ids and team ids.
 */
interface RestrictedApiCalls {

    interface ChatCallback {
        fun onError(error: Error)
        fun onChatReceived(chatData: ChatData, user: UserData?)
    }

    fun createFamilyChat(callback: ChatCallback, requestId: String, members: Array<String>): Cancelable

    fun createGroupChat(
        callback: ChatCallback,
        requestId: String,
        name: String,
        description: String,
        phoneIds: Array<String>,
        larkIds: Array<Long>,
        teamIds: Array<Long>,
        isPublic: Boolean
    ): Cancelable

    fun createChannel(
        callback: ChatCallback,
        requestId: String,
        name: String,
        description: String,
        phoneIds: Array<String>,
        larkIds: Array<Long>,
        teamIds: Array<Long>,
        isPublic: Boolean
    ): Cancelable
}
