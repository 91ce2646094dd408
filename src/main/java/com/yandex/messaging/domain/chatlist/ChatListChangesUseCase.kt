/*
 * Turns the chat list stream into a change signal: a new list is passed on only when its chat ids
 * differ from the previous list's ids, so updates touching only other item fields are dropped.
 */
package com.yandex.messaging.domain.chatlist

import com.yandex.messaging.domain.SimpleFlowUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import unnamed.ChatListItem
import unnamed.CoroutineDispatchers
import unnamed.ListEqualityUtils

class ChatListChangesUseCase(
    dispatchers: CoroutineDispatchers,
    private val getChatListUseCase: GetChatListUseCase
) : SimpleFlowUseCase<Unit, List<ChatListItem>>(dispatchers.defaultDispatcher()) {

    override fun createFlow(params: Unit): Flow<List<ChatListItem>> {
        return getChatListUseCase
            .execute(GetChatListUseCase.Filters(true))
            .distinctUntilChanged { old, new -> areSameChatIds(old, new) }
    }

    /**
     * Maps both lists to their chat ids and compares them with ListEqualityUtils.equalLists; true
     * means the new list is suppressed.
     */
    private fun areSameChatIds(old: List<ChatListItem>, new: List<ChatListItem>): Boolean {
        val oldIds = old.map { it.chatId() }
        val newIds = new.map { it.chatId() }

        return ListEqualityUtils.equalLists(oldIds, newIds)
    }
}
