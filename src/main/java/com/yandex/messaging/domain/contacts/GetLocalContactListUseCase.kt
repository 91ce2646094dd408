package com.yandex.messaging.domain.contacts

import com.yandex.messaging.internal.entities.BusinessItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import unnamed.CoroutineDispatchers
import unnamed.FlowLoader

/**
 * Adapts the contact cursor stream into lists of user items, one per cursor row, for each cursor
 * the cursor use case emits.
 */
class GetLocalContactListUseCase(
    private val getContactListCursorUseCase: GetContactListCursorUseCase,
    private val dispatchers: CoroutineDispatchers
) : FlowLoader<String?, List<BusinessItem>> {

    override fun load(searchQuery: String?): Flow<List<BusinessItem>> {
        return getContactListCursorUseCase
            .execute(searchQuery)
            .map { cursor ->
                val size = cursor.count
                // Moves the cursor to each index from 0 to count - 1 and reads its guid; a count
                // of zero yields an empty list. flowOn keeps these cursor reads on the IO
                // dispatcher.
                MutableList(size) { index ->
                    cursor.moveToPosition(index)
                    BusinessItem.User(cursor.guid)
                }
            }
            .flowOn(dispatchers.ioDispatcher())
    }
}
