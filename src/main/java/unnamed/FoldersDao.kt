package unnamed

/** Chats that a folder includes or excludes. */
abstract class FoldersDao {
    abstract fun getChatIds(folderId: Long, organizationId: Long, isIncludingFilter: Boolean): List<String>
}
