package unnamed

import com.yandex.messaging.internal.entities.StickerMessageData

/** The user's sticker packs: the stickers sent last come first among the recent ones. */
class StickerUserPacksController {
    private val recent = ArrayDeque<String>()

    fun onStickerSent(sticker: StickerMessageData) {
        val id = sticker.id ?: return
        recent.remove(id)
        recent.addFirst(id)
    }
}
