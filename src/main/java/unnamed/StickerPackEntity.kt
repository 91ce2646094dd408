/*
 * Plain sticker-pack record. rowId defaults to null, and cover and description are optional.
 */
package unnamed

data class StickerPackEntity(
    val rowId: Long? = null,
    val id: String,
    val coverId: String?,
    val title: String,
    val description: String?,
    val isLocal: Boolean,
)
