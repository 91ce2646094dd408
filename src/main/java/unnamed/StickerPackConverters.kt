/*
 * Static entry points wrap a recent or fetched sticker pack in a DeferredConversion. Each one
 * holds a lambda that later receives the StickerConverter to run against the captured data.
 */
package unnamed

import com.yandex.messaging.core.net.entities.StickerPacksData
import com.yandex.messaging.internal.storage.stickers.RecentPackData

class StickerPackConverters {

    companion object {

        @JvmStatic
        fun toStickerPack(packData: RecentPackData) =
            DeferredConverter().convertStickerPack(packData)

        @JvmStatic
        fun toStickerPackFromData(packData: StickerPacksData.PackData) =
            DeferredConverter().convertPackData(packData)
    }

    /**
     * No conversion happens here. Each method only captures packData, and a new DeferredConverter
     * is created per call.
     */
    private class DeferredConverter : StickerConverter<DeferredConversion> {
        override fun convertStickerPack(packData: RecentPackData) =
            DeferredConversion { converter -> converter.convertStickerPack(packData) }

        override fun convertPackData(packData: StickerPacksData.PackData) =
            DeferredConversion { converter -> converter.convertPackData(packData) }
    }
}
