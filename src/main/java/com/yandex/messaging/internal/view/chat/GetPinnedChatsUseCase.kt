package com.yandex.messaging.internal.view.chat

import com.yandex.messaging.internal.authorized.UserComponentBinder
import com.yandex.messaging.internal.storage.CacheStorage
import com.yandex.messaging.internal.suspend.extensions.userComponentFlow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.merge
import unnamed.CoroutineDispatchers
import unnamed.FlowLoader
import unnamed.PinnedChatsSettings

/**
 * A new user component cancels observation of the previous one through flatMapLatest. A slow
 * collector receives only the latest value.
 */
class GetPinnedChatsUseCase(
    private val coroutineDispatchers: CoroutineDispatchers,
    private val messengerCacheStorage: CacheStorage,
    private val userScopeBridge: UserComponentBinder
) : FlowLoader<Unit, PinnedChatsSettings> {

    // Cached pinned chats (if any) merged with live updates from the current user component.
    override fun load(unused: Unit) = merge(
        flow {
            // With no cached pinned chats this branch emits nothing, so the first value comes from
            // the live source. The read runs on the IO dispatcher.
            val pinnedChatIds = messengerCacheStorage.readPinnedChatIds()
            if (pinnedChatIds.isNotEmpty()) {
                emit(PinnedChatsSettings(pinnedChatIds))
            }
        }.flowOn(coroutineDispatchers.ioDispatcher()),
        userScopeBridge.userComponentFlow().flatMapLatest { userComponent ->
            userComponent.cacheStatusStore.getStateFlow()
        }.flowOn(coroutineDispatchers.defaultDispatcher())
    ).distinctUntilChanged().conflate()
}
