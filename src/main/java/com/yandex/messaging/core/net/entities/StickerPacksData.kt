package com.yandex.messaging.core.net.entities

/** Sticker packs as the backend describes them (StickerPackStorage saves and reads them). */
class StickerPacksData {

    /** A pack: its id, cover sticker (null: the first sticker is the cover), title, description and stickers. */
    class PackData {
        @JvmField var packId: String = ""
        @JvmField var coverId: String? = null
        @JvmField var title: String = ""
        @JvmField var description: String? = null
        @JvmField var stickers: Array<StickerData>? = null
    }

    /** A sticker of a pack and its text. */
    class StickerData {
        @JvmField var stickerId: String = ""
        @JvmField var text: String? = null
    }
}
