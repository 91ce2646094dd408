package unnamed

/**
 * A stored custom folder's chats: the chats named in the folder ([customFolderIds] in,
 * [excludingFolderIds] out) and the chats its filters select ([includedEventIds] in,
 * [excludedEventIds] out).
 */
data class FolderChatData(
    val folderId: String,
    val organizationId: Long,
    val customFolderIds: Set<String>,
    val excludingFolderIds: Set<String>,
    val includedEventIds: Set<String>,
    val excludedEventIds: Set<String>,
) {
    /** The folder's active chats: those it takes in, by name or filter, less those it leaves out. */
    val chatIds: Set<String>
        get() = (customFolderIds + includedEventIds) - excludingFolderIds - excludedEventIds
}
