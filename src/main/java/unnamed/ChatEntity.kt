package unnamed

/**
 * A chat row as ChatDao2 stores and reads it.
 */
class ChatEntity
