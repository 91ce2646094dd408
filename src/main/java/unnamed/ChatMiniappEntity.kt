/*
 * Immutable pair of a chat id and an optional miniapp URL.
 */
package unnamed

data class ChatMiniappEntity(val chatId: String, val miniappUrl: String?)
