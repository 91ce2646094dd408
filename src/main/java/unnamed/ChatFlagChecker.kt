/*
 * Reports a chat as flagged exactly when it is saved messages.
 */
package unnamed

open class ChatFlagChecker {
    open fun hasFlag(persistentChat: PersistentChat): Boolean {
        return persistentChat.isSavedMessages
    }
}
