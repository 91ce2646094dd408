/*
 * Converts a stored chat row into a PersistentChat by copying ids, parent data and the transient
 * marker directly, while the boolean chat kinds are read from the row's flags value through
 * ChatFlags helpers.
 */
package unnamed

import com.yandex.messaging.internal.entities.ChatFlags

fun ChatEntity2.ChatRow.toChatModel() = PersistentChat(
    chatInternalId = internalId,
    chatId = chatId,
    addresseeId = addresseeId,
    isPrivate = ChatFlags.isPrivate(flags),
    isSavedMessages = ChatFlags.isSavedMessages(flags),
    isChatWithBot = ChatFlags.isChatWithBot(flags),
    isChatWithSupportBot = ChatFlags.isChatWithSupportBot(flags),
    parentInternalId = parentInternalId,
    parentMessageTimestamp = parentMessageTimestamp,
    currentProfileId = currentProfileId,
    isStub = ChatFlags.isStub(flags),
    isTransient = isTransient,
    isPredicted = ChatFlags.isPredicted(flags)
)
