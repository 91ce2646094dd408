package com.yandex.messaging.sync

import com.yandex.messaging.ChatRequest
import kotlinx.coroutines.flow.Flow
import unnamed.ChatUnreadMessageCount

/** Unread counts of one chat in one profile. */
interface ProfileChatUnreadCountUseCase {
    fun getChatUnreadCount(chatRequest: ChatRequest): Flow<ChatUnreadMessageCount>
}
