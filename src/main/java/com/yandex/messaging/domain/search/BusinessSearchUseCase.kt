/*
 * Exposes business search as a flow-based use case on the IO dispatcher. For each user component
 * that the holder's flow emits, it turns the query's optional chat request into a chat id and
 * passes that id with the query to that component's search controller.
 */
package com.yandex.messaging.domain.search

import com.yandex.messaging.chat.GetChatIdUseCase
import com.yandex.messaging.domain.SimpleFlowUseCase
import com.yandex.messaging.internal.authorized.UserComponentHolder
import com.yandex.messaging.internal.authorized.userComponentFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import unnamed.CoroutineDispatchers
import unnamed.SearchQuery
import unnamed.SearchResult

class BusinessSearchUseCase(
    dispatchers: CoroutineDispatchers,
    private val userComponentHolder: UserComponentHolder,
    private val getChatIdUseCase: GetChatIdUseCase,
) : SimpleFlowUseCase<SearchQuery, SearchResult>(dispatchers.io()) {
    override fun createFlow(query: SearchQuery): Flow<SearchResult> = userComponentHolder.userComponentFlow().map { component ->
        val suggestChatId = query.chatRequest?.let { getChatIdUseCase.execute(it) }
        component.businessSearchController.requestUsersGroupsDepartments(query, suggestChatId)
    }
}
