/*
 * Saves a chosen search result to the recent items of the current organization, on the io
 * dispatcher passed to SimpleUseCase. The organization id is read first, and each accepted item is
 * then added under it.
 */
package com.yandex.messaging.internal.search.domain

import com.yandex.messaging.domain.SimpleUseCase
import com.yandex.messaging.domain.callWithUnit
import com.yandex.messaging.internal.search.GlobalSearchRecentsStorage
import com.yandex.messaging.internal.search.SearchItem
import kotlinx.coroutines.flow.first
import unnamed.GetCurrentOrganizationUseCase
import unnamed.CoroutineDispatchers

class AddGlobalSearchItemToRecents(
    private val recentsStorage: GlobalSearchRecentsStorage,
    private val getCurrentOrgUseCase: GetCurrentOrganizationUseCase,
    private val dispatchers: CoroutineDispatchers
) : SimpleUseCase<SearchItem, Unit>(dispatchers.io) {

    override suspend fun run(params: SearchItem) {
        // Only the first value of the organization flow is taken, so the id stays fixed for this
        // call.
        val id = getCurrentOrgUseCase.callWithUnit().first()
        // Item kinds that none of the branches below match are ignored, and nothing is stored for
        // them.
        when (params) {
            is SearchItem.ChatItem -> {
                recentsStorage.add(id, params)
            }
            is SearchItem.GlobalSearchItem -> {
                recentsStorage.add(id, params)
            }
            is SearchItem.MessageItem -> {
                // A found message is remembered as its chat
                recentsStorage.add(id, SearchItem.ChatItem(params.chatId))
            }
            else -> Unit
        }
    }
}
