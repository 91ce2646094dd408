/*
 * Pairs a sticker pack's identifier with its position in the ordering.
 */
package unnamed

class StickerPack(
    val packOrder: Int,
    val packId: String,
)
