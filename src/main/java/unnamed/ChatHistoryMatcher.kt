package unnamed

import com.yandex.messaging.core.net.entities.proto.ChatHistoryResponse

/** Whether a chat's history answer differs from its stored row (BootstrapSyncer then stores the answer again). */
object ChatHistoryMatcher {
    fun isChanged(chat: ChatHistoryResponse, local: ChatHistoryEntity): Boolean =
        chat.ownerSeenMarker != local.ownerSeenMarker || (chat.myRole?.version ?: 0L) != (local.myRoleVersion ?: 0L)
}
