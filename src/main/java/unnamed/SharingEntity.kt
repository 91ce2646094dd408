/*
 * Sharing record for a chat or user in an organization, with rowId null and sortTime -1 by
 * default.
 */
package unnamed

data class SharingEntity(
    val rowId: Int? = null,
    val chatId: String?,
    val userId: String?,
    val orgId: Long,
    val displayName: String?,
    val sortTime: Long = -1L,
)
