package unnamed

/** Rebuilds a changed chat's chat-list row (MessageCacheUpdater calls it on flush, per chat). */
interface ChatViewUpdater {
    fun applyChatChange(chatInternalId: Long)
}
