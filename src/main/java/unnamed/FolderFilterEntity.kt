package unnamed

/** A chat-list filter a custom folder includes or excludes (a row per folder and filter). */
data class FolderFilterEntity(
    val folderId: String,
    val organizationId: Long,
    val filterId: String,
    val isIncluded: Boolean,
)
