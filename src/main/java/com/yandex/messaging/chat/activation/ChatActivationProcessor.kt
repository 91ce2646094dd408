package com.yandex.messaging.chat.activation

import com.yandex.messaging.core.net.entities.ActivateChatRequestParams
import com.yandex.messaging.internal.net.AuthorizedApiCalls
import com.yandex.messaging.internal.net.activateChat
import com.yandex.quark.utils.Result as Result2
import unnamed.LazyProvider
import unnamed.PersistentChat

/** Activates a transient chat (e.g. one opened from a link) on the backend before its first message. */
class ChatActivationProcessor(
    private val persistentChat: PersistentChat,
    private val apiCalls: LazyProvider<AuthorizedApiCalls>,
) {
    suspend fun activate() {
        val result = apiCalls.get().activateChat(ActivateChatRequestParams(persistentChat.chatId))
        if (result is Result2.Failure) throw ChatActivationException(result.error.code)
    }
}
