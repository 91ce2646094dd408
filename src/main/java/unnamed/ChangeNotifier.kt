package unnamed

/** Collects what a database update changed, for the observers told once it commits. */
interface ChangeNotifier {
    fun markChatChanged(chatInternalId: Long)

    fun markChatListChanged()

    /** Folders changed: main folders by organization, custom folders by key. */
    fun notifyFoldersChanged(mainFolderOrganizationIds: Set<Long>, customFolderKeys: Set<FolderKey>)

    /** The chat's message at [timestamp] changed. */
    fun notifyTimestampChanged(chatInternalId: Long, timestamp: Long)

    /** The open timeline of the chat must apply [changes]. */
    fun notifyTimelineChanged(chatInternalId: Long, changes: List<TimelineOperations.Change>)

    /** The chat's translation language changed (null: reset). */
    fun notifyLanguage(chatInternalId: Long, lang: String?)

    /** The counters row changed. */
    fun notifyStatsChanged()

    fun notifyRemoved(chatInternalIds: List<Long>)

    /** A payload for this transaction's listeners. */
    fun publish(payload: Any)

    /** The chats and the threads changed since the last flush, into the two lists. */
    fun collectChanges(chats: IndexedList<Boolean>, threads: IndexedList<Boolean>)
}
