/*
 * Folder record with id, name, organization, sort position, icon, and included and excluded chat
 * ids.
 */
package unnamed

public data class FolderEntity(

    val id: String,

    val name: String,

    val organizationId: Long,

    val sortOrder: Int,

    val folderIcon: Int,

    val includedChatIds: Set<String>,

    val excludedChatIds: Set<String>,
)
