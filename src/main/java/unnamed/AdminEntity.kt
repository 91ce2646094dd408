/*
 * Pairs a user id with an internal chat id and a sort order.
 */
package unnamed

data class AdminEntity(
    val sortOrder: Long = 0L,
    val internalChatId: Long,
    val userId: String,
)
