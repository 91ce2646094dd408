package unnamed

import com.yandex.messaging.core.net.entities.StickerPacksData
import com.yandex.messaging.internal.storage.stickers.RecentPackData

/** Turns either kind of sticker pack, the local recent pack or a backend pack, into a [T]. */
interface StickerConverter<T> {
    fun convertStickerPack(packData: RecentPackData): T

    fun convertPackData(packData: StickerPacksData.PackData): T
}
