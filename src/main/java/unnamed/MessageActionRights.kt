package unnamed

/**
 * What the user may do with the chat's messages by swiping them, by the chat's current rights: a
 * left swipe replies and a right swipe answers in a thread, both only where the user may write.
 */
class MessageActionRights(private val chatRights: () -> ChatRights) {
    fun allowsLeftSwipe(): Boolean = chatRights().canWrite()

    fun allowsRightSwipe(): Boolean = chatRights().canWrite()
}
