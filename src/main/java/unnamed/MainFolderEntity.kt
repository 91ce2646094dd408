package unnamed

/** An organization's main folder row: the custom folders whose chats it leaves out. */
data class MainFolderEntity(
    val organizationId: Long,
    val excludedFilterIds: Set<String>,
)
