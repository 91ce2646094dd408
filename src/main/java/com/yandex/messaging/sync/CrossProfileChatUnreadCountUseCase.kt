package com.yandex.messaging.sync

import com.yandex.messaging.ChatRequest
import com.yandex.messaging.profile.ProfileHolder
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import unnamed.ChatUnreadMessageCount

/** The unread counts of one chat in the current profile, following the profile as it changes. */
class CrossProfileChatUnreadCountUseCase(private val profileHolder: ProfileHolder) {

    @OptIn(ExperimentalCoroutinesApi::class)
    fun getChatUnreadCount(chatRequest: ChatRequest): Flow<ChatUnreadMessageCount> =
        profileHolder.profileFlow().flatMapLatest { it.getProfileChatUnreadCountUseCase().getChatUnreadCount(chatRequest) }
}
