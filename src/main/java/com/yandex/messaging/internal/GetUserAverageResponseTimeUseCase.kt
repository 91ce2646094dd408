/*
 * Emits the average response time from the chat info of the chat in the request, restarting for
 * each new user component from userComponentFlow. transformLatest cancels the previous inner flow
 * when a new component arrives. It first finds the other participant's guid: a cache lookup for an
 * ExistingChatRequest, the addressee id for a PrivateChatRequest. Any other request, or a null
 * guid, emits a single null. Otherwise the value comes from the GetChatInfoUseCase flow, and the
 * work runs on the io dispatcher.
 */
package com.yandex.messaging.internal

import com.yandex.messaging.ChatRequest
import com.yandex.messaging.ExistingChatRequest
import com.yandex.messaging.PrivateChatRequest
import com.yandex.messaging.domain.SimpleFlowUseCase
import com.yandex.messaging.internal.authorized.UserComponentHolder
import com.yandex.messaging.internal.authorized.userComponentFlow
import com.yandex.messaging.internal.storage.CacheStorage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import unnamed.CoroutineDispatchers
import unnamed.LazyProvider
import unnamed.NoBootstrapToggle

internal class GetUserAverageResponseTimeUseCase(
    private val dispatchers: CoroutineDispatchers,
    private val cacheStorage: CacheStorage,
    private val userComponentHolder: UserComponentHolder,
    private val getChatInfoUseCase: GetChatInfoUseCase,
    private val noBootstrapFeatureToggle: LazyProvider<NoBootstrapToggle>,
) : SimpleFlowUseCase<ChatRequest, Long?>(dispatchers.io()) {
    /**
     * The early return emits null and ends only this component's inner flow, not the outer one.
     */
    override fun createFlow(params: ChatRequest): Flow<Long?> = userComponentHolder.userComponentFlow().transformLatest { component ->
        val otherGuid = when (params) {
            is ExistingChatRequest -> cacheStorage.getPrivateChatGuid(params.id())
            is PrivateChatRequest -> params.addresseeId()
            else -> null
        } ?: return@transformLatest emitAll(flowOf(null))

        // With the toggle on, that user's data is loaded before chat info is observed.
        if (noBootstrapFeatureToggle.get().isEnabled) {
            component.userDataLoader.loadIfNeeded(otherGuid)
        }

        val chatInfoFlow = getChatInfoUseCase.execute(params)
        // distinctUntilChanged drops chat-info updates that leave the response time unchanged.
        emitAll(chatInfoFlow.map { it.averageResponseTime }.distinctUntilChanged())
    }.flowOn(dispatchers.io())
}
