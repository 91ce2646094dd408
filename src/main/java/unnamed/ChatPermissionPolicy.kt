package unnamed

/**
 * Permission checks for actions between chats and users.
 */
interface ChatPermissionPolicy {
    /**
     * @return true if the action from [sourceChatId] to [targetChatId] is allowed, false otherwise
     */
    fun canForwardToChat(sourceChatId: String?, targetChatId: String): Boolean

    /**
     * @return true if the action from [sourceChatId] to [targetUserId] is allowed, false otherwise
     */
    fun canSendToUser(sourceChatId: String?, targetUserId: String): Boolean

    /**
     * Default implementation that denies all operations.
     */
    object DenyAllChatPolicy : ChatPermissionPolicy {
        /**
         * Both checks return false for every argument, including a null sourceChatId.
         */
        override fun canForwardToChat(sourceChatId: String?, targetChatId: String): Boolean = false
        override fun canSendToUser(sourceChatId: String?, targetUserId: String): Boolean = false
    }
}
