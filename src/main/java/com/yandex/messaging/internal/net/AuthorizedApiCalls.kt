package com.yandex.messaging.internal.net

import com.yandex.messaging.core.net.entities.ChatData
import com.yandex.messaging.core.net.entities.UserData
import unnamed.Cancelable

/**
 * The messenger backend's calls made on behalf of the signed-in user. Each call starts at once and
 * answers through its callback; cancelling the returned call drops the answer.
 */
interface AuthorizedApiCalls {

    /** The answer to a call that yields a chat (and, for a private chat, its addressee). */
    interface ChatCallback {
        fun onError(error: Error)
        fun onChatReceived(chatData: ChatData, user: UserData?)
    }

    /** The answer to a call that yields one response; handleError returns true when it took the error code. */
    interface ResponseHandler<T> {
        fun handleError(code: Int): Boolean
        fun onSuccess(response: T)
    }

    /** The user's own saved-messages chat, created when it does not exist yet. */
    fun createSavedMessagesChat(callback: ChatCallback, userId: String): Cancelable

    fun getChat(callback: ChatCallback, chatId: String): Cancelable

    fun getChatByAlias(callback: ChatCallback, alias: String): Cancelable

    fun getUserData(handler: ResponseHandler<UserData>, userId: String): Cancelable

    /** Sets the chat's avatar to an uploaded image; answers with the updated chat. */
    fun setChatAvatar(handler: ResponseHandler<ChatData>, avatarId: String, chatId: String): Cancelable
}
