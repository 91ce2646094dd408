package com.yandex.messaging.internal.authorized

import com.yandex.messaging.core.net.entities.HiddenPrivateChatsBucket
import unnamed.MessageCacheUpdater

/** Applies the bootstrap's hidden private chats bucket to the cache (BootstrapSyncer). */
class HiddenPrivateChatsBucketManager {
    fun applyHiddenChats(cacheUpdater: MessageCacheUpdater, bucket: HiddenPrivateChatsBucket) {
        cacheUpdater.updateHiddenChats(bucket)
    }
}
