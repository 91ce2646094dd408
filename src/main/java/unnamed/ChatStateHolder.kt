package unnamed

/** A chat session's state while it is open (ChatSessionState keeps one; nothing reads it yet). */
class ChatStateHolder
