package unnamed

/**
 * [FilterUpdater]: the chat list's filters are matched when the list is read (ChatFilterMatcher), so a flush's
 * changed chats and new filters change the chat list; the filters are stored by FolderFilterUpdater (in
 * FilterStore), not here.
 */
class DatabaseFilterUpdater : FilterUpdater {
    override fun notifyChanged(updatedChats: IndexedList<Boolean>, changes: ChangeNotifier) = changes.markChatListChanged()

    override fun update(filters: List<ChatFilter>, changes: ChangeNotifier) = changes.markChatListChanged()
}
