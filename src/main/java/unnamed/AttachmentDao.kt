package unnamed

/** Per-chat values kept beside the chat row: alias, version, last attach id. */
abstract class AttachmentDao {
    abstract fun getAlias(internalId: Long): String

    abstract fun lastAttachId(chatId: String): Long

    abstract fun getChatVersion(chatId: String): Long

    abstract fun getChatVersion(chatInternalId: Long): Long

    abstract fun getInternalId(chatId: String): Long?
}
