package unnamed

import com.yandex.messaging.core.db.MessagingDatabase

/**
 * Reports how a chat's attachments go out: whether the disk upload was on when an upload started,
 * and chat states the cache and the database disagree on.
 */
class YaDiskSendDebugHelper(private val analytics: MessengerAnalytics) {

    fun reportUploadStart(chat: PersistentChat, yadiskEnabled: Int, source: Int?, appDatabase: MessagingDatabase) {
        analytics.reportEvent(
            "tech_upload_start",
            mapOf("chatId" to chat.chatId, "yadisk" to yadiskEnabled, "source" to source)
        )
    }

    fun reportSupportBotMismatch(chat: PersistentChat, cached: Boolean, stored: Boolean) {
        analytics.reportEvent(
            "tech_support_bot_mismatch",
            mapOf("chatId" to chat.chatId, "cached" to cached, "stored" to stored)
        )
    }

    fun reportStubMismatch(chat: PersistentChat, cached: Boolean, stored: Boolean) {
        analytics.reportEvent(
            "tech_stub_mismatch",
            mapOf("chatId" to chat.chatId, "cached" to cached, "stored" to stored)
        )
    }

    fun onChatSynced(chat: PersistentChat) {
        analytics.reportEvent("tech_yadisk_chat_synced", mapOf("chatId" to chat.chatId))
    }
}
