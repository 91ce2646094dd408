package unnamed

/**
 * Opens a sticker pack from a message (its pack id, and the sticker picked in it when one is). No sticker
 * panel is in the tree: opening one fails, naming it.
 */
class StickerMenuController {
    fun open(packId: String, stickerId: String?): Unit =
        throw UnsupportedOperationException("the sticker pack panel is not in the tree")
}
