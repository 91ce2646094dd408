/*
 * Specializes SearchLoader for chat participants: each non-null query is searched through
 * searchChatParticipantsUseCase for the fixed chatRequest, and a null query resets the results to
 * an empty list.
 */
package com.yandex.messaging.ui.chatinfo.participants

import com.yandex.messaging.ChatRequest
import com.yandex.messaging.domain.SearchChatParticipantsUseCase
import com.yandex.messaging.internal.entities.BusinessItem
import unnamed.CoroutineScopes
import unnamed.MessagingDispatchers

internal class SearchParticipantsLoader(
    private val chatRequest: ChatRequest,
    private val searchChatParticipantsUseCase: SearchChatParticipantsUseCase,
    dispatchers: MessagingDispatchers,
    scopes: CoroutineScopes
) : SearchLoader<List<BusinessItem>>(
    scopes = scopes,
    dispatchers = dispatchers,
    searchResultsProvider = { query ->
        searchChatParticipantsUseCase.search(chatRequest, query)
    },
    initValue = emptyList()
)
