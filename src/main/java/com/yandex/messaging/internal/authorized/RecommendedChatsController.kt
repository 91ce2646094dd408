package com.yandex.messaging.internal.authorized

import com.yandex.messaging.core.net.entities.ChatData
import com.yandex.messaging.core.net.entities.RecommendedChatsResponse
import com.yandex.messaging.internal.net.AuthorizedApiCalls

/**
 * The chats the backend recommends to the user (the chat list's channels discovery). Each
 * subscription asks the backend once; its listener hears the answer, a failed call tells it nothing.
 */
class RecommendedChatsController(private val apiCalls: AuthorizedApiCalls) {

    interface Listener {
        fun onChats(data: Array<ChatData>, reqId: String?)
    }

    /** Closing the answer cancels the request; after that the listener hears nothing. */
    fun subscribe(listener: Listener): AutoCloseable? {
        var closed = false
        val call = apiCalls.getRecommendedChats(object : AuthorizedApiCalls.ResponseCallback<RecommendedChatsResponse> {
            override fun onSuccess(response: RecommendedChatsResponse) {
                if (!closed) listener.onChats(response.chats, response.reqId)
            }

            override fun onError(code: Int): Boolean = false
        }) ?: return null
        return AutoCloseable {
            closed = true
            call.cancel()
        }
    }
}
