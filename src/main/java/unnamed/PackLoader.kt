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

}
