/*
 * Decides whether chats and users pass a list filter. A chat is rejected if it is transient, or if
 * it is a saved-messages chat and excludeSavedMessages is set; otherwise the overridable
 * isChatAllowed hook decides. A user whose id UserIdChecker reports as a beta id is rejected
 * before the isUserAllowed hook runs. Both hooks accept everything here, so only subclasses can
 * narrow the result further.
 */
package unnamed

import com.yandex.messaging.core.net.entities.UserData
import com.yandex.messaging.internal.ChatInfo

open class ChatListFilter(
    val query: String,
    val needMessages: Boolean,
    val excludeReadonlyChats: Boolean,
    val excludeSavedMessages: Boolean
) {
    private val maskFilter = UserIdChecker()

    /**
     * Returns true if the chat passes this filter.
     */
    fun matchesChat(persistentChat: PersistentChat): Boolean {
        // Transient chats are rejected regardless of any flag or subclass hook.
        if (persistentChat.isTransient) {
            return false
        }
        if (this.excludeSavedMessages && persistentChat.isSavedMessages) {
            return false
        }
        return isChatAllowed(persistentChat)
    }

    /**
     * @see matchesChat
     */
    fun matchesChatInfo(chatInfo: ChatInfo): Boolean {
        // The ChatInfo is converted to a PersistentChat so that the same checks apply.
        return matchesChat(PersistentChat.fromInfo(chatInfo))
    }

    protected open fun isChatAllowed(persistentChat: PersistentChat): Boolean {
        return true
    }

    /**
     * Returns true if the user passes this filter.
     */
    fun matchesUser(userFilterParams: UserFilterParams): Boolean {
        if (isMasked(userFilterParams)) {
            // Users matched by the id mask are excluded
            return false
        }
        return isUserAllowed(userFilterParams)
    }

    /**
     * @see matchesUser
     */
    fun matchesUserData(user: UserData): Boolean {
        return matchesUser(UserFilterParams.fromUserData(user))
    }

    protected open fun isUserAllowed(userFilterParams: UserFilterParams): Boolean {
        return true
    }

    private fun isMasked(user: UserFilterParams): Boolean {
        return maskFilter.isBetaUserId(user.userId)
    }
}
