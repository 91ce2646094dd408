/*
 * Value key whose equality and hash come from all three fields.
 */
package unnamed

data class ForwardMessageKey (val timestamp: Long, val originalChatId: String, val originalTimestamp: Long)
