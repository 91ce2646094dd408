/*
 * Plain data holder for a row id, a chat id, a message timestamp and a thread flag.
 */
package unnamed

data class PersonalMentionsEntity(
    val rowId: Long,
    val chatId: String,
    val messageTimestamp: Long,
    val isThread: Boolean,
)
