/*
 * Sends a star or pin change for one message of the current chat over the messenger socket, and
 * applies it to the local cache once the server answers. A starred change is recorded in pending
 * stars storage before sending and removed after the response. The update is built in
 * createMessage and remembered, so onResponse applies what was sent.
 */
package unnamed

import com.yandex.messaging.core.net.entities.proto.BoolFlag
import com.yandex.messaging.core.net.entities.proto.PostMessageResponse
import com.yandex.messaging.core.net.entities.proto.message.ClientMessage
import com.yandex.messaging.core.net.entities.proto.message.MessageRef
import com.yandex.messaging.core.net.entities.proto.message.UpdateFields
import com.yandex.messaging.data.PendingStarsStorage
import com.yandex.messaging.internal.storage.CacheStorage

class SocketStarsSender(
    private val socketConnection: MessengerConnection,
    private val persistentChat: PersistentChat,
    private val cacheStorage: CacheStorage,
    private val pendingStarsStorage: PendingStarsStorage
) {

    fun sendStarsOperation(operation: StarsOperation): CancellableCall {
        val starredFlag = operation.starred?.let { BoolFlag.instance.toFlag(it) }
        val pinnedFlag = operation.pinned?.let { BoolFlag.instance.toFlag(it) }
        val msgRef = MessageRef.make(persistentChat.chatId, operation.messageId)

        // Only starred changes get a pending entry; for a pin-only operation pendingInternalId is
        // null.
        val pendingInternalId = operation.starred?.let { starred ->
            pendingStarsStorage.addPendingStar(msgRef, starred)
        }

        return socketConnection.makeCall(object : ApprovalCallback() {
            private var pendingUpdate: UpdateFields? = null
            override fun createMessage(): ClientMessage {
                val update = UpdateFields(persistentChat.chatId, operation.messageId, starredFlag, pinnedFlag)
                pendingUpdate = update
                return ClientMessage(updateFields = update)
            }

            // The pending star entry is kept until the server answers. Only then is it removed.
            override fun onResponse(response: PostMessageResponse) {
                // If createMessage never ran, nothing is written to the cache. Clearing the field
                // afterwards keeps a repeated response from applying the update again.
                pendingUpdate?.let { toApplyAfterSuccess -> applyUpdate(toApplyAfterSuccess) }
                pendingUpdate = null
                pendingInternalId?.let { pendingStarsStorage.removePendingStar(it) }
            }
        })
    }

    /**
     * Writes the fields to this chat's message at the update's timestamp, flushing within one
     * transaction.
     */
    fun applyUpdate(updateFields: UpdateFields) {
        cacheStorage.beginUpdate().use {
            it.updateMessageFields(
                persistentChat.internalId, updateFields.messageTimestamp, updateFields
            )
            it.flushUpdates()
        }
    }
}
