package unnamed

import com.yandex.messaging.core.db.MessagingDatabase
import com.yandex.messaging.internal.storage.CacheStorage

/**
 * The positions the sync asks from (BootstrapSyncer): the bootstrap's from the last bootstrap version stored
 * (0: none yet, the whole bootstrap), the history's from the newest chat message timestamp stored.
 */
class SyncVersionCalculator(
    private val cacheStorage: CacheStorage,
    private val database: MessagingDatabase,
) {
    fun calculate(history: Boolean): Long =
        // The revisions row's bootstrap_last_version, which the store reads under this name.
        if (history) cacheStorage.maxChatsTimestamp() else database.syncVersionStore.getBucketsVersion()
}
