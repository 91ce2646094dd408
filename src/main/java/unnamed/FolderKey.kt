/*
 * Value key pairing a folder id with its organization id.
 */
package unnamed

data class FolderKey(
    val folderId: String,
    val organizationId: Long,
)
