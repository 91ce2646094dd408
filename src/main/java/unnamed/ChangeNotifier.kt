package unnamed

/** Collects what a database update changed, for the observers told once it commits. */
interface ChangeNotifier {
    fun markChatChanged(chatInternalId: Long)

    fun markChatListChanged()
}
