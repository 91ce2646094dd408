/*
 * Sends menu analytics events: menu openings carry a chat_id, item taps carry the item's name and,
 * for multiselect taps, a count parameter.
 */
package com.yandex.messaging.internal.view.messagemenu

import unnamed.MessengerAnalytics
import java.util.Locale

class MessageMenuReporter(
    private val analytics: MessengerAnalytics
) {
    fun reportMenuOpened(chatId: String) {
        analytics.reportEvent("menu_opened", "chat_id", chatId)
    }

    fun reportMultiselectMenuOpened(chatId: String) {
        analytics.reportEvent("multiselect_menu_opened", "chat_id", chatId)
    }

    fun reportMenuItemTap(item: Item) {
        analytics.reportEvent("menu_item_tap", "item", item.analyticsName())
    }

    fun reportMultiselectItemTap(item: Item, selectionCount: Int) {
        analytics.reportEvent("multiselect_menu_item_tap", "item", item.analyticsName(), "count", selectionCount)
    }

    companion object {}

    enum class Item {
        DOWNLOAD,
        HIDE,
        COPY,
        SHARE,
        SELECT,
        REVOTE,
        BLOCK,
        FORWARD,
        REPLY,
        DELETE,
        DELETE_CONFIRM,
        DELETE_CANCEL,
        EDIT,
        PIN,
        CANCEL,
        COPY_LINK,
        RETRY,
        REPORT,
        REPORT_CANCEL,
        REPORT_SPAM,
        REPORT_INAPPROPRIATE_CONTENT,
        REPORT_INAPPROPRIATE_BEHAVIOUR,
        STARRED_SET,
        STARRED_UNSET,
        THREAD_SHOW,
        THREAD_REPLY;

        /**
         * Lowercases with Locale.US so the event value does not depend on the device locale; for
         * example, COPY_LINK is reported as "copy_link".
         */
        fun analyticsName(): String = name.lowercase(Locale.US)
    }
}
