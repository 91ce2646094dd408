package unnamed

/** Collects what a database update changed, for the observers told once it commits. */
interface ChangeNotifier {
    fun markChatChanged(chatInternalId: Long)

    fun markChatListChanged()

    /** Folders changed: main folders by organization, custom folders by key. */
    fun notifyFoldersChanged(mainFolderOrganizationIds: Set<Long>, customFolderKeys: Set<FolderKey>)
}
