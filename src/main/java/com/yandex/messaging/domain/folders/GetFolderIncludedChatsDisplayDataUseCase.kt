/*
 * Turns a set of chat id strings into a live list of folder display items. Each id gets its own
 * flow, which first asks whether the chat is saved messages and then emits either a fixed item or
 * one built from the chat's display data. createFlow combines these per-chat flows, so the list is
 * emitted again whenever any one chat's item changes.
 */
package com.yandex.messaging.domain.folders

import android.graphics.drawable.Drawable
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.domain.SimpleFlowUseCase
import com.yandex.messaging.domain.chat.GetChatDisplayDataUseCase
import com.yandex.messaging.domain.chat.IsSavedMessagesUseCase
import com.yandex.messaging.internal.entities.ChatId
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import unnamed.CoroutineDispatchers
import unnamed.Dimen
import unnamed.ChatRequests

class GetFolderIncludedChatsDisplayDataUseCase(
    private val isSavedMessagesUseCase: IsSavedMessagesUseCase,
    private val getChatDisplayDataUseCase: GetChatDisplayDataUseCase,
    dispatchers: CoroutineDispatchers
) : SimpleFlowUseCase<Set<String>, List<GetFolderIncludedChatsDisplayDataUseCase.ChatDisplayItem>>(dispatchers.useCaseDispatcher()) {

    private fun createChatItemFlow(
        id: String
    ): Flow<ChatDisplayItem> {
        // The id is parsed and turned back into a string to build the request, while the item
        // keeps the caller's original id string.
        val chatId = ChatId.fromString(id)
        val chatRequest = ChatRequests.createExistingChat(chatId.asString())
        // Saved messages get a fixed item instead of the chat's display data
        return isSavedMessagesUseCase.execute(chatRequest).flatMapLatest { isSavedMessages ->
            if (isSavedMessages) {
                // Because of flatMapLatest, a change in the saved-messages answer cancels the
                // previous inner flow, so stale display data is not emitted after the switch.
                flowOf(ChatDisplayItem.SavedMessagesChatItem())
            } else {
                getChatDisplayData(id, chatRequest)
            }
        }
    }

    private fun getChatDisplayData(
        chatId: String,
        chatRequest: ChatRequest
    ): Flow<ChatDisplayItem.RegularChatItem> {
        // The avatar is requested at the folder chat size, so the Drawable in the item already
        // matches that dimension.
        val params = GetChatDisplayDataUseCase.Params(chatRequest, Dimen.FOLDER_CHAT_AVATAR)
        return getChatDisplayDataUseCase.execute(
            params
        ).map { data ->
            ChatDisplayItem.RegularChatItem(chatId, data.name, data.avatar)
        }
    }

    override fun createFlow(chatIds: Set<String>): Flow<List<ChatDisplayItem>> {
        // Combining zero flows emits nothing, so this branch ensures subscribers still receive one
        // empty list.
        if (chatIds.isEmpty()) {
            return flowOf(listOf())
        }
        // combine emits only after every chat flow has emitted once, and the list follows the
        // set's iteration order.
        return combine(chatIds.map { createChatItemFlow(it) }) { items ->
            items.toList()
        }
    }

    sealed interface ChatDisplayItem {

        data class RegularChatItem(
            val id: String,
            val name: String?,
            val avatar: Drawable?
        ) : ChatDisplayItem {

            override fun toString(): String {
                return "Regular(id=$id, name=$name, avatar=$avatar)"
            }
        }

        /**
         * Every saved-messages item gets the same default id, not the chat's own id.
         */
        data class SavedMessagesChatItem(
            val id: String = "saved_messages"
        ) : ChatDisplayItem {

            override fun toString(): String {
                return "SavedMessages(id=$id)"
            }
        }
    }
}
