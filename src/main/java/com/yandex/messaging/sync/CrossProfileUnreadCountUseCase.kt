package com.yandex.messaging.sync

import com.yandex.messaging.profile.ProfileHolder
import com.yandex.messaging.sdk.ChatFilterParams
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import unnamed.UnreadMessageCount

/** The unread count over all chats of the current profile, following the profile as it changes. */
class CrossProfileUnreadCountUseCase(private val profileHolder: ProfileHolder) {

    @OptIn(ExperimentalCoroutinesApi::class)
    fun getAllUnreadCount(filter: ChatFilterParams?): Flow<UnreadMessageCount> =
        profileHolder.profileFlow().flatMapLatest { it.getProfileUnreadCount().getAllUnreadCount(filter) }
}
