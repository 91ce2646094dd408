package unnamed

/**
 * A user's chat folder in an organization as the folder screens create and edit it: the chats and
 * chat filters it takes in and leaves out, and its place among the organization's folders.
 */
data class CustomFolder(
    val id: String,
    val organizationId: Long,
    val name: String,
    val sortOrder: Int,
    val includedChatIds: Set<String>,
    val excludedChatIds: Set<String>,
    val includedFilterIds: Set<String>,
    val excludedFilterIds: Set<String>,
)
