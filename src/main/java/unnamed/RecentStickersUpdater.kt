/*
 * Records the most recently sent sticker in a "recent" pack held by StickerPackStorage.
 * saveLastSticker loads the stored recent pack or starts an empty one, then stamps the new entry
 * with the clock time. It merges that entry into the existing list and saves the whole pack back.
 */
package unnamed

import android.content.Context
import com.yandex.messaging.internal.entities.StickerMessageData
import com.yandex.messaging.internal.storage.stickers.RecentPackData
import com.yandex.messaging.internal.storage.stickers.StickerPackStorage

class RecentStickersUpdater(
    private val context: Context,
    private val stickerStorage: StickerPackStorage,
    private val clock: Clock
) {

    companion object LocalCoverChecker {
        @JvmStatic
        fun isLocalCover(coverId: String): Boolean = coverId.startsWith("local/")
    }

    val recentPackId: String?
        get() = stickerStorage.getPack("recent")?.packId

    fun getRecentStorage(): RecentPackData? =
        stickerStorage.getRecentPack()

    fun isRecent(id: String): Boolean =
        id == "recent"

    fun saveLastSticker(lastSticker: StickerMessageData) {
        // With no stored recent pack, a new one built from context is used, so the first save
        // still succeeds.
        val recentStorage = getRecentStorage() ?: RecentPackData(context)

        val packId = stickerStorage.getStickerPackId(lastSticker)
        // The entry keeps the sticker id, its set id and the pack id looked up from storage.
        val newRecentSticker = RecentPackData.RecentStickerData(lastSticker.id, lastSticker.setId, packId).apply {
            timestamp = clock.now()
        }
        // The merged list replaces the stored one before the pack is persisted.
        recentStorage.stickers = mergeRecentStickers(newRecentSticker, recentStorage.stickers)
        stickerStorage.saveRecentPack(recentStorage)
    }
}
