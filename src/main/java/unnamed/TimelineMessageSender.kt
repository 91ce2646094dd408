/*
 * Edits and deletes messages already in a chat's timeline by sending PlainMessage requests over
 * the messenger connection. Each operation first loads the local timeline item for the server
 * reference. It returns null without sending anything when that item is removed or is a date
 * separator. Otherwise it reads fields from the item through MessageFactory visitors, where each
 * callback handles one item kind. Edits carry the gallery, reply, payload, URL-preview and flag
 * data of the stored message into the request, while deletes send only the chat id, timestamp and
 * payload id. Request objects pass the server's answer to the SendCallback as sent or failed.
 */
package unnamed

import com.yandex.messaging.core.db.MessagingDatabase
import com.yandex.messaging.core.net.entities.proto.PostMessageResponse
import com.yandex.messaging.core.net.entities.proto.message.ClientMessage
import com.yandex.messaging.core.net.entities.proto.message.MessageRef
import com.yandex.messaging.core.net.entities.proto.message.PlainMessage
import com.yandex.messaging.internal.ServerMessageRef
import com.yandex.messaging.internal.entities.GalleryMessageData
import com.yandex.messaging.internal.entities.MessageData
import com.yandex.messaging.internal.entities.RemovedMessageData
import com.yandex.messaging.internal.entities.ReplyData
import com.yandex.messaging.internal.entities.TechBaseMessage
import com.yandex.messaging.internal.entities.UnsupportedMessageData
import java.util.Date

class TimelineMessageSender(
    private val timelineContext: TimelineContext,
    private val timelineReader: TimelineReader,
    private val socketConnection: MessengerConnection,
    private val appDatabase: MessagingDatabase
) {
    /**
     * Looks up the refs stored for this chat at the message's timestamp. An empty result becomes
     * null rather than an empty array, so the edit then passes null for the reference list.
     */
    private fun findMessageRefs(ref: ServerMessageRef): Array<MessageRef>? {
        val refs = appDatabase.chatDao.findRefs(
            timelineContext.internalId(), ref.timestamp
        ).takeUnless { it.isEmpty() }
        return refs?.map {
            it.ref
        }?.toTypedArray()
    }

    /**
     * Requires the message to exist locally: a missing item throws IllegalArgumentException from
     * requireNotNull. It returns null with no call for removed items and date separators, and
     * otherwise returns whatever makeCall returns for the edit request.
     */
    fun editMessage(
        editMessageRef: ServerMessageRef,
        text: String?,
        mentions: Array<String>?,
        callback: SendCallback
    ): CancellableCall? {
        val timelineItem = requireNotNull(timelineReader.getLocalMessage(editMessageRef))
        // Gate visitor: removed items and date separators give true and stop the edit, and a
        // regular message gives false and continues. Tech-base and unsupported items give null.
        if (timelineItem.transform(object : MessageFactory<Boolean?> {
            override fun addMessage(dataWrapper: MessageDataWrapper<out MessageData>, isOwn: Boolean): Boolean? {
                return java.lang.Boolean.valueOf(false)
            }

            override fun addTechBase(
                date: Date?,
                data: TechBaseMessage,
                initiator: String,
                isOwn: Boolean
            ): Boolean? {
                return null
            }

            override fun addRemoved(date: Date?, data: RemovedMessageData): Boolean? {
                return java.lang.Boolean.valueOf(true)
            }

            override fun addUnsupported(
                date: Date?,
                author: String,
                data: UnsupportedMessageData
            ): Boolean? {
                return null
            }

            override fun addDateSeparator(date: Date?): Boolean? {
                return java.lang.Boolean.valueOf(true)
            }
        })) {
            return null
        }
        // Only gallery data yields a value here, so galleryData is non-null only when the edited
        // message is a gallery. In that case the request gets a Gallery part holding the new text
        // and the stored items.
        val galleryData =
            timelineItem.transformOrNull(object : MessageFactory<GalleryMessageData?> {
                override fun addMessage(
                    dataWrapper: MessageDataWrapper<out MessageData>,
                    isOwn: Boolean
                ): GalleryMessageData? {
                    val data = dataWrapper.data
                    return if (data is GalleryMessageData) data as GalleryMessageData else null
                }

                override fun addTechBase(
                    date: Date?,
                    data: TechBaseMessage,
                    initiator: String,
                    isOwn: Boolean
                ): GalleryMessageData? {
                    return null
                }

                override fun addRemoved(date: Date?, data: RemovedMessageData): GalleryMessageData? {
                    return null
                }

                override fun addUnsupported(
                    date: Date?,
                    author: String,
                    data: UnsupportedMessageData
                ): GalleryMessageData? {
                    return null
                }

                override fun addDateSeparator(date: Date?): GalleryMessageData? {
                    return null
                }
            })
        // Gives the reply the edited message carried, if any; it decides how the reference list is
        // rebuilt.
        val replyData = timelineItem.transformOrNull(object : MessageFactory<ReplyData?> {
            override fun addMessage(dataWrapper: MessageDataWrapper<out MessageData>, isOwn: Boolean): ReplyData? {
                return dataWrapper.reply
            }

            override fun addTechBase(
                date: Date?,
                data: TechBaseMessage,
                initiator: String,
                isOwn: Boolean
            ): ReplyData? {
                return null
            }

            override fun addRemoved(date: Date?, data: RemovedMessageData): ReplyData? {
                return null
            }

            override fun addUnsupported(
                date: Date?,
                author: String,
                data: UnsupportedMessageData
            ): ReplyData? {
                return null
            }

            override fun addDateSeparator(date: Date?): ReplyData? {
                return null
            }
        })
        // Only a regular message yields a payload id; this visitor throws IllegalStateException
        // for every other kind.
        val payloadId = timelineItem.transformOrNull(object : MessageFactory<String?> {
            override fun addMessage(dataWrapper: MessageDataWrapper<out MessageData>, isOwn: Boolean): String? {
                return dataWrapper.data.payloadId
            }

            override fun addTechBase(
                date: Date?,
                data: TechBaseMessage,
                initiator: String,
                isOwn: Boolean
            ): String? {
                throw IllegalStateException("unavailable")
            }

            override fun addRemoved(date: Date?, data: RemovedMessageData): String? {
                throw IllegalStateException("unavailable")
            }

            override fun addUnsupported(
                date: Date?,
                author: String,
                data: UnsupportedMessageData
            ): String? {
                throw IllegalStateException("unavailable")
            }

            override fun addDateSeparator(date: Date?): String? {
                throw IllegalStateException("unavailable")
            }
        })
        // A null urlPreviewDisabled is read as false through == true. The assertion expects the
        // stored message not to be silent, and other kinds throw IllegalStateException.
        val urlPreviewDisabled: Boolean = timelineItem.transform(object : MessageFactory<Boolean?> {
            override fun addMessage(dataWrapper: MessageDataWrapper<out MessageData>, isOwn: Boolean): Boolean {
                Assertions.assertFalse(dataWrapper.isSilent)
                return dataWrapper.data.urlPreviewDisabled == true
            }

            override fun addTechBase(
                date: Date?,
                data: TechBaseMessage,
                initiator: String,
                isOwn: Boolean
            ): Boolean? {
                throw IllegalStateException("unavailable")
            }

            override fun addRemoved(date: Date?, data: RemovedMessageData): Boolean {
                throw IllegalStateException("unavailable")
            }

            override fun addUnsupported(
                date: Date?,
                author: String,
                data: UnsupportedMessageData
            ): Boolean {
                throw IllegalStateException("unavailable")
            }

            override fun addDateSeparator(date: Date?): Boolean {
                throw IllegalStateException("unavailable")
            }
        })
        // Copies the stored flag state into the request; every kind other than a regular message
        // throws IllegalStateException.
        val isFlagged: Boolean = timelineItem.transform(object : MessageFactory<Boolean?> {
            override fun addMessage(dataWrapper: MessageDataWrapper<out MessageData>, isOwn: Boolean): Boolean? {
                return dataWrapper.isFlagged()
            }

            override fun addTechBase(
                date: Date?,
                data: TechBaseMessage,
                initiator: String,
                isOwn: Boolean
            ): Boolean? {
                throw IllegalStateException("unavailable")
            }

            override fun addRemoved(date: Date?, data: RemovedMessageData): Boolean {
                throw IllegalStateException("unavailable")
            }

            override fun addUnsupported(
                date: Date?,
                author: String,
                data: UnsupportedMessageData
            ): Boolean? {
                throw IllegalStateException("unavailable")
            }

            override fun addDateSeparator(date: Date?): Boolean {
                throw IllegalStateException("unavailable")
            }
        })
        // The reference list is a single MessageRef to the replied message when there is a reply,
        // and otherwise the refs stored at this timestamp. For example, a reply to timestamp 100
        // gives one ref for this chat at 100, whatever refs are stored. The new text may be null
        // and is also reused in the Gallery part.
        val msg = PlainMessage(
            PlainMessage.Text(text),
            null,
            null,
            null,
            null,
            if (galleryData != null) PlainMessage.Gallery(text, galleryData.items) else null,
            null,
            null,
            timelineContext.chatId(),
            editMessageRef.timestamp,
            if (replyData != null) arrayOf(MessageRef.make(timelineContext.chatId(), replyData.timestamp)) else findMessageRefs(
                editMessageRef
            ),
            null,
            mentions,
            payloadId,
            urlPreviewDisabled,
            null,
            isFlagged
        )
        // The outcome reaches the caller only through callback, via EditMessageRequest.
        return socketConnection.makeCall(EditMessageRequest(msg, callback))
    }

    /**
     * Uses the same gate as editMessage: a missing local item throws from requireNotNull, and
     * removed items and date separators return null with no request.
     */
    fun deleteMessage(
        deleteMessageRef: ServerMessageRef,
        callback: SendCallback
    ): CancellableCall? {
        val timelineItem = requireNotNull(timelineReader.getLocalMessage(deleteMessageRef))
        if (timelineItem.transform(object : MessageFactory<Boolean?> {
            override fun addMessage(dataWrapper: MessageDataWrapper<out MessageData>, isOwn: Boolean): Boolean? {
                return false
            }

            override fun addTechBase(
                date: Date?,
                data: TechBaseMessage,
                initiator: String,
                isOwn: Boolean
            ): Boolean? {
                return null
            }

            override fun addRemoved(date: Date?, data: RemovedMessageData): Boolean? {
                return true
            }

            override fun addUnsupported(
                date: Date?,
                author: String,
                data: UnsupportedMessageData
            ): Boolean? {
                return null
            }

            override fun addDateSeparator(date: Date?): Boolean? {
                return true
            }
        })) {
            return null
        }
        // The delete message carries only the chat id, the message timestamp and its payload id,
        // with false passed in the urlPreviewDisabled and isFlagged positions.
        return socketConnection.makeCall(
            DeleteMessageRequest(
                PlainMessage(
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    timelineContext.chatId(),
                    deleteMessageRef.timestamp,
                    null,
                    null,
                    null,
                    timelineItem.transformOrNull(object : MessageFactory<String?> {
                        // As in editMessage, only a regular message yields a payload id, and every
                        // other kind throws IllegalStateException.
                        override fun addMessage(dataWrapper: MessageDataWrapper<out MessageData>, isOwn: Boolean): String? {
                            return dataWrapper.data.payloadId
                        }

                        override fun addTechBase(
                            date: Date?,
                            data: TechBaseMessage,
                            initiator: String,
                            isOwn: Boolean
                        ): String? {
                            throw IllegalStateException("unavailable")
                        }

                        override fun addRemoved(date: Date?, data: RemovedMessageData): String? {
                            throw IllegalStateException("unavailable")
                        }

                        override fun addUnsupported(
                            date: Date?,
                            author: String,
                            data: UnsupportedMessageData
                        ): String? {
                            throw IllegalStateException("unavailable")
                        }

                        override fun addDateSeparator(date: Date?): String? {
                            throw IllegalStateException("unavailable")
                        }
                    }),
                    false,
                    null,
                    false
                ), callback
            )
        )
    }

    /**
     * Wraps an edit for sending and maps the server's answer to the callback. An error response
     * calls onFailed and returns true, and a normal response calls onSent.
     */
    class EditMessageRequest(private val message: PlainMessage, private val callback: SendCallback) : ApprovalCallback() {
        override fun createMessage(): ClientMessage {
            // Only the plain part is set.
            return ClientMessage(plain = message)
        }

        override fun onErrorResponse(errorResponse: PostMessageResponse): Boolean {
            callback.onFailed()
            return true
        }

        override fun onResponse(response: PostMessageResponse) {
            callback.onSent()
        }
    }

    /**
     * Behaves like EditMessageRequest: only the plain part is set, errors call onFailed and return
     * true, and a response calls onSent. What makes it a deletion is the message built by
     * deleteMessage.
     */
    class DeleteMessageRequest(private val message: PlainMessage, private val callback: SendCallback) : ApprovalCallback() {
        override fun createMessage(): ClientMessage {
            return ClientMessage(plain = message)
        }

        override fun onErrorResponse(errorResponse: PostMessageResponse): Boolean {
            callback.onFailed()
            return true
        }

        override fun onResponse(response: PostMessageResponse) {
            callback.onSent()
        }
    }
}
