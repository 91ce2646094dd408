package unnamed

import com.yandex.messaging.core.net.entities.ChatMutingsBucket

/** Applies the bootstrap's chat mutings bucket to the cache (BootstrapSyncer). */
class MutingsController {
    fun applyMutings(bucket: ChatMutingsBucket, cacheUpdater: MessageCacheUpdater) {
        cacheUpdater.updateChatMutings(bucket)
    }
}
