/*
 * Replaces all members of a chat inside runInTransaction: existing rows are deleted first, then
 * one row is inserted per user ID, with the flag at the same index.
 */
package unnamed

abstract class ChatMemberDao {
    fun updateMembers(chatId: Long, members: Array<String>?, flags: LongArray?) = runInTransaction {
        deleteMembers(chatId)
        // Members and flags must be both null or both present; when both are null the chat is just
        // left with no members.
        if ((members == null) != (flags == null)) {
            if (!Assertions.isDisabled()) {
                Assertions.fail("Illegal arguments: members or flags is null")
            }
        }
        if (members != null && flags != null) {
            if (!Assertions.isDisabled()) {
                Assertions.assertEquals("Illegal arguments: incompatible sizes", members.size, flags.size)
            }
            for (i in members.indices) {
                Assertions.assertNotEquals(-1, insertMember(MemberEntity(internalChatId = chatId, userId = members[i], flags = flags[i])))
            }
        }
    }
    /**
     * By default the block runs directly on this DAO with no transaction around it.
     */
    open fun runInTransaction(block: ChatMemberDao.() -> Unit) = block()
    abstract fun deleteMembers(chatId: Long): Int
    abstract fun insertMember(member: MemberEntity): Long
    abstract fun getMemberIds(chatId: Long): List<String>
    abstract fun getMemberFlags(chatId: Long, userId: String): Int
}
