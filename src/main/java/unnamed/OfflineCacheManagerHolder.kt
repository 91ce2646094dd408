/*
 * Holds an OfflineCacheManager that is set later; all three accessors return the same held
 * manager.
 */
package unnamed

import com.yandex.mapkit.offline_cache.OfflineCacheManager

class OfflineCacheManagerHolder : LateInitHolder<OfflineCacheManager?>() {
    var value: OfflineCacheManager
        /**
         * The !! throws when the holder yields null.
         */
        @JvmName("heldManager") get() = getValue()!!
        @JvmName("holdManager") set(manager) = setValue(manager)

    fun getCacheManager(): OfflineCacheManager = value

    fun offlineCacheManager(): OfflineCacheManager = value
}
