package unnamed

abstract class PackLoader {
    protected abstract fun onLoadStart()

    fun loadPacks(packIds: Array<String>) {
        onLoadStart()
        // onLoadStart always runs first. Each pack's index is its position in packIds, and an
        // empty array yields an empty list.
        onEntitiesLoaded(packIds.mapIndexed { index, packId -> StickerPack(index, packId) }.toMutableList())
    }

    protected abstract fun onEntitiesLoaded(entities: List<StickerPack>)

    abstract fun getPackIds(): Array<String>

    abstract fun isPackAvailable(packId: String): Boolean

    // The sticker packs' rows (MessagingDatabase.packLoader is StickerPackStorage's pack DAO).

    abstract fun getPack(packId: String): StickerPackEntity?

    abstract fun insertPack(pack: StickerPackEntity)

    abstract fun deletePack(packId: String)

    /** The pack's stickers in their position order (none: empty). */
    abstract fun getStickers(packId: String): List<StickerEntity>

    abstract fun insertSticker(sticker: StickerEntity)

    abstract fun deleteStickers(packId: String)

    /** The pack holding the sticker [stickerId] of the set [setId], or null. */
    abstract fun findPackId(stickerId: String, setId: String): String?

    /** The packs' ids in their stored order. */
    abstract fun getPackOrder(): Array<String>

    abstract fun insertPackOrder(packId: String, position: Int)

    abstract fun clearPackOrder()

}
