/*
 * Streams the set of personal mention timestamps for a chat. A cached set is replayed first, then
 * the live set from the chat's component follows, and each live value is written back into a
 * per-request cache. The two sources run one after the other, and consecutive equal sets are
 * emitted only once.
 */
package com.yandex.messaging.domain.personal.mentions

import com.yandex.messaging.ChatRequest
import com.yandex.messaging.internal.authorized.chat.ChatScopeBridge
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flattenConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import unnamed.CoroutineDispatchers
import unnamed.FlowLoader

class GetPersonalMentionsUseCase(
    private val coroutineDispatchers: CoroutineDispatchers,
    private val chatScopeBridge: ChatScopeBridge
) : FlowLoader<ChatRequest, Set<Long>> {

    /**
     * Keeps the last live set for each chat request. It stays empty for a request until that
     * request's live flow has emitted, so until then the cached source emits nothing because the
     * null lookup is filtered out.
     */
    private val mentionsCache = ConcurrentHashMap<@JvmSuppressWildcards ChatRequest, Set<@JvmSuppressWildcards Long>>()

    // The cached mentions go first, then the live ones from the chat scope, which also refresh the cache
    override fun load(chatRequest: ChatRequest): Flow<Set<Long>> = flowOf(
        flow { emit(mentionsCache[chatRequest]) }.filterNotNull()
            .flowOn(coroutineDispatchers.logic),

        chatScopeBridge
            .chatComponentFlow(chatRequest)
            .flatMapLatest { it.personalMentionsRepository().getTimestamps() }
            .flowOn(coroutineDispatchers.main)
            .onEach { mentionsCache[chatRequest] = it }
            .flowOn(coroutineDispatchers.logic)
    ).flattenConcat().distinctUntilChanged()
}
