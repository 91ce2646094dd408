/*
 * Publishes the pinned chat ids kept in cache storage as a state flow, which starts with an empty
 * array and changes only when reload reads storage again.
 */
package unnamed

import com.yandex.messaging.internal.storage.CacheStorage
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class CacheStatusStore(
    messengerCacheStorage: CacheStorage,
) {
    private val storage: CacheStorage = messengerCacheStorage
    private val mutableStateFlow = MutableStateFlow(
        PinnedChatsSettings(
            emptyArray()
        )
    )

    fun getStateFlow(): StateFlow<PinnedChatsSettings> = mutableStateFlow

    /**
     * Reads storage on the calling thread before replacing the flow's value.
     */
    fun reload() {
        val chatIds = storage.readPinnedChatIds()
        mutableStateFlow.value = PinnedChatsSettings(chatIds)
    }
}
