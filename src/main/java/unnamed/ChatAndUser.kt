/*
 * Pairs an internal chat id with a user id as one value.
 */
package unnamed

data class ChatAndUser(
    val internalChatId: Long,
    val userId: String
)
