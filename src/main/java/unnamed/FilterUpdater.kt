package unnamed

/** Keeps the chat-list filters and their chats current. */
interface FilterUpdater {
    /** The chats that changed in this flush, to be re-matched against the filters. */
    fun notifyChanged(updatedChats: IndexedList<Boolean>, changes: ChangeNotifier)

    /** Stores the filters the backend sent. */
    fun update(filters: List<ChatFilter>, changes: ChangeNotifier)
}
