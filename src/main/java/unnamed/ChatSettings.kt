package unnamed

/**
 * A chat's settings as ChatMuteController reads them: whether the user muted the chat.
 */
class ChatSettings(val isMuted: Boolean)
