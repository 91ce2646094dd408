/*
 * Reports opening and closing of the sharing screen to analytics, each event carrying the sharing
 * data's analytics parameters plus the type of a chat looked up in cache storage by chat id.
 */
package com.yandex.messaging.ui.sharing

import com.yandex.messaging.internal.ChatInfo
import com.yandex.messaging.internal.storage.CacheStorage
import unnamed.MessengerAnalytics
import unnamed.ChatRequests
import unnamed.SharingArguments

class SharingReporter(
    arguments: SharingArguments,
    private val analytics: MessengerAnalytics,
    private val cacheStorage: CacheStorage
) {

    private val sharingData = arguments.sharingData

    /**
     * Looked up on first use and reused afterwards; stays null when there is no sharing data or
     * chat id, and both reports then send "undefined" as chat type.
     */
    private val chat: ChatInfo? by lazy {
        sharingData?.chatId?.let { chatId ->
            cacheStorage.run {
                queryChatInfo(ChatRequests.createExistingChat(chatId))
            }
        }
    }

    fun reportScreenOpened() {
        val params = sharingData?.analyticsParams.orEmpty() +
            ("chat_type" to (chat?.type ?: "undefined"))
        analytics.reportEvent("share_screen_opened", params)
    }

    fun reportClosedByUser(handled: Boolean, searchEmpty: Boolean, itemCount: Int) {
        // An unhandled close counts as back; a handled one counts as list when search is empty,
        // otherwise as search, so a handled close with a search query reports "search".
        reportScreenClosed(
            reason = (if (!handled) {
                Reason.BACK
            } else {
                if (searchEmpty) {
                    Reason.LIST
                } else {
                    Reason.SEARCH
                }
            }),
            itemCount = itemCount
        )
    }

    private fun reportScreenClosed(reason: Reason, itemCount: Int) {
        // On a key clash the values added here replace the analytics parameters, because the
        // right-hand map wins in a map plus.
        val params = sharingData?.analyticsParams.orEmpty() + mapOf(
            "chat_type" to (chat?.type ?: "undefined"),
            "reason" to reason.reportName,
            "items_count" to itemCount
        )
        analytics.reportEvent("share_screen_closed", params)
    }

    companion object {}

    enum class Reason(val reportName: String) {
        BACK("back"),
        LIST("list"),
        SEARCH("search")
    }
}
