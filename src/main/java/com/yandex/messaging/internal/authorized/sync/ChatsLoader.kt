/*
 * Fetches chat data for a set of chat ids in one authorized request on the background dispatcher.
 */
package com.yandex.messaging.internal.authorized.sync

import com.yandex.messaging.core.net.entities.ChatData
import com.yandex.messaging.internal.net.AuthorizedApiCalls
import com.yandex.messaging.internal.net.getChatsInfo
import com.yandex.quark.utils.getOrNull
import unnamed.CoroutineDispatchers

class ChatsLoader(
    private val apiCalls: AuthorizedApiCalls,
    private val dispatchers: CoroutineDispatchers
) {
    /**
     * Fetches chat infos in one request
     */
    suspend fun requestChats(chats: Set<String>): Array<ChatData>? {
        // An empty set returns null with no request, the same result a caller gets when the
        // request yields no value.
        if (chats.isEmpty()) return null

        return apiCalls.getChatsInfo(dispatchers.backgroundDispatcher(), chats.toTypedArray()).getOrNull()?.chats
    }
}
