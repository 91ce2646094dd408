/*
 * Value case pairing a chat id with a timestamp, with data-class equality.
 */
package unnamed

internal data class DifferentChatMessageContext(
    val chatId: String,
    val timestamp: Long
): SealedBase()
