package unnamed

/** The chat folders: custom folders with their filter rows, main folders, and their chats. */
abstract class FoldersDao {
    abstract fun getChatIds(folderId: String, organizationId: Long, isIncludingFilter: Boolean): List<String>

    abstract fun loadFoldersWithFilters(): Map<FolderEntity, List<FolderFilterEntity>>

    abstract fun loadMainFolders(): List<MainFolderEntity>

    abstract fun deleteMainFolders(organizationIds: Set<Long>)

    abstract fun deleteCustomFolders(keys: Set<FolderKey>)

    abstract fun insertMainFolders(folders: Set<MainFolderEntity>)

    abstract fun insertCustomFolders(folders: Set<FolderWithFilters>)
}
