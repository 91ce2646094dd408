package com.yandex.messaging.sync

import com.yandex.messaging.ChatRequest
import com.yandex.messaging.internal.authorized.sync.SyncSource
import com.yandex.messaging.profile.ProfileHolder
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.merge
import unnamed.ChatUnreadMessageCount

/**
 * The unread counts of one chat in the current profile, following the profile as it changes; the profile's sync
 * stays requested (SyncSource.UnreadCountApi) while they are collected.
 */
class CrossProfileChatUnreadCountUseCase(private val profileHolder: ProfileHolder) {

    @OptIn(ExperimentalCoroutinesApi::class)
    fun getChatUnreadCount(chatRequest: ChatRequest): Flow<ChatUnreadMessageCount> =
        profileHolder.profileFlow().flatMapLatest {
            merge(
                it.getProfileChatUnreadCountUseCase().getChatUnreadCount(chatRequest),
                it.getSyncManager().requestSyncWhenSubscribed(flow<ChatUnreadMessageCount> { awaitCancellation() }, SyncSource.UnreadCountApi),
            )
        }
}
