package unnamed

/**
 * A chat's settings as ChatMuteController reads them.
 */
class ChatSettings
