/*
 * Pairs a chat id with a long ordering value; equality compares both.
 */
package unnamed

data class PinnedChatsEntity(val chatId: String, val chatsOrder: Long)
