package unnamed

/** What changed in a chat, as a storage writer reports it to the chat's listeners. */
class ChatChange
