/*
 * Reads and saves sticker packs and their order from storage, putting the recent-stickers pack id
 * first whenever it is set and missing.
 */
package unnamed

import com.yandex.messaging.core.net.entities.StickerPacksData
import com.yandex.messaging.internal.entities.StickerMessageData
import com.yandex.messaging.internal.storage.stickers.StickerPackStorage

class StickerPacksRepository(
    private val localPacksHolder: RecentStickersUpdater,
    private val storage: StickerPackStorage,
) {
    fun getPackIds(): Array<String> {
        return storage.packIds
    }

    fun getPendingPackIds(): Array<String> {
        return storage.packOrder
    }

    /**
     * With recent id "r", ids [a, b] are saved as [r, a, b], while [a, r] is saved unchanged.
     */
    fun updatePackIds(ids: Array<String>) {
        val recentPackId = localPacksHolder.recentPackId
        if (recentPackId != null && !ids.contains(recentPackId)) {
            val newIds = mutableListOf<String>().apply {
                add(recentPackId)
                addAll(ids)
            }.toTypedArray()
            storage.savePackOrder(newIds)
        } else {
            storage.savePackOrder(ids)
        }
    }

    fun savePacks(packsData: Array<StickerPacksData.PackData>) {
        storage.savePacks(packsData)
    }

    fun addSticker(newSticker: StickerMessageData) {
        localPacksHolder.saveLastSticker(newSticker)
        // Re-saving the stored order after the sticker is saved lets a newly set recent pack id
        // get added to it.
        updatePackIds(storage.packOrder)
    }
}
