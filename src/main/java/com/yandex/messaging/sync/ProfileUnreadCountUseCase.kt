package com.yandex.messaging.sync

import com.yandex.messaging.sdk.ChatFilterParams
import kotlinx.coroutines.flow.Flow
import unnamed.UnreadMessageCount

/** The unread count over all chats of one profile (those the filter keeps, when one is given). */
interface ProfileUnreadCountUseCase {
    fun getAllUnreadCount(filter: ChatFilterParams?): Flow<UnreadMessageCount>
}
