/*
 * Keeps one TimelineFragmentBrick per chat and builds each one lazily through the thread list
 * component's chat builder. releaseAll destroys and forgets every cached brick.
 */
package com.yandex.messaging.ui.threadlist

import com.yandex.messaging.internal.ExistingChat
import com.yandex.messaging.internal.entities.ChatId
import com.yandex.messaging.ui.timeline.TimelineFragmentBrick

class ChatBrickCache(
    private val threadListViewComponent: ThreadListComponent
) {

    private val chatBricks = mutableMapOf<ChatId, TimelineFragmentBrick>()

    fun releaseAll() {
        chatBricks.forEach { (_, brick) -> brick.destroy() }
        chatBricks.clear()
    }

    /**
     * The cache key is the ChatId parsed from the string, while the request uses the raw string.
     * Repeated calls for the same id return the same brick until releaseAll runs.
     */
    fun getChatBrick(chatId: String): TimelineFragmentBrick {
        return chatBricks.getOrPut(ChatId.fromString(chatId)) {
            threadListViewComponent.chatComponentBuilder
                .setChatRequest(ExistingChat(chatId))
                .build()
                .chatBrick
        }
    }
}
