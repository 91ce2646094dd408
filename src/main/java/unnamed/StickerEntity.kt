/*
 * One sticker row: its pack ids, optional text, position and optional added timestamp.
 */
package unnamed

data class StickerEntity(
    val id: String,
    val packId: String,
    val originalPackId: String,
    val text: String?,
    val position: Int,
    val addedTimestamp: Long?
)
