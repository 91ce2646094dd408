/*
 * Holds one chat member row; sortOrder defaults to 0 when omitted.
 */
package unnamed

data class MemberEntity(
    val sortOrder: Long = 0L,
    val internalChatId: Long,
    val userId: String,
    val flags: Long,
)
