/*
 * Turns input for one chat (text, attachments, polls and stickers) into outgoing messages built by
 * OutgoingMessageFactory, and hands each one to ChatActions2.sendOutgoing for the chatRequest
 * given at construction. Attachments are split into images and files. Several images, or one image
 * whose caption may stay attached, become gallery messages. A lone image becomes an image message.
 * Each file is sent as its own message after any image or caption messages. FileSourceHandler
 * stamps the optional file source onto image, file and gallery data before the factory builds each
 * message.
 */
package unnamed

import android.text.TextUtils
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.core.net.entities.proto.message.CustomPayload
import com.yandex.messaging.core.net.entities.proto.message.PlainMessage
import com.yandex.messaging.core.net.entities.proto.message.ReducedUserInfo
import com.yandex.messaging.internal.entities.DivMessageData
import com.yandex.messaging.internal.entities.FileMessageData
import com.yandex.messaging.internal.entities.ForwardMessageRef
import com.yandex.messaging.internal.entities.GalleryMessageData
import com.yandex.messaging.internal.entities.ImageMessageData
import com.yandex.messaging.internal.entities.MediaMessageData
import com.yandex.messaging.internal.entities.MessageData
import com.yandex.messaging.internal.entities.PollMessageData
import com.yandex.messaging.internal.entities.StickerMessageData
import com.yandex.messaging.internal.entities.TextMessageData
import com.yandex.messaging.internal.entities.VoiceMessageData
import com.yandex.messaging.internal.view.attach.AttachInfo

class ChatMessageSender(
    private val chatRequest: ChatRequest,
    private val outgoingMessageFactory: OutgoingMessageFactory,
    private val actions: ChatActions2
) {
    fun sendText(
        text: String?,
        urlPreviewDisabled: Boolean,
        mentionedGuids: Array<String>?,
        forwardInfos: Array<ForwardMessageRef?>?,
        source: ChatSource,
        isStarred: Boolean,
        customPayload: CustomPayload?
    ) {
        // Differs from sendMessage by taking non-null mention GUIDs and passing no
        // forcedTranslation.
        val message = outgoingMessageFactory.createMessage(
            text,
            urlPreviewDisabled,
            mentionedGuids,
            forwardInfos,
            source,
            isStarred,
            false,
            customPayload
        )
        // A null result from the factory means there is nothing to send, so the method returns
        // without calling sendOutgoing.
        if (message == null) return
        // This path always builds the message with isSilent set to false.
        actions.sendOutgoing(chatRequest, message)
    }

    fun sendAttachments(
        attachments: List<AttachInfo>, description: String?, mentionedGuids: Array<String?>?,
        forwards: Array<ForwardMessageRef?>?, source: ChatSource,
        isStarred: Boolean, isSilent: Boolean, fileSource: Int?, customPayload: CustomPayload?
    ) {
        ThreadAsserts.assertOnUiThread()
        // An empty list returns before anything is built, even when description is non-empty, so
        // this method never sends a caption on its own.
        if (attachments.isEmpty()) {
            return
        }

        // One handler is shared by every message built in this call, so all images, files and
        // galleries get the same fileSource, null included.
        val handler = FileSourceHandler(fileSource)
        val mediaAttaches: MutableList<AttachInfo> = ArrayList()
        val filesAttaches: MutableList<AttachInfo> = ArrayList()
        // separate images from files
        for (attachInfo in attachments) {
            // The split keeps the input order within each group, and anything not reported as an
            // image is sent as a file.
            if (attachInfo.isImage()) {
                mediaAttaches.add(attachInfo)
            } else {
                filesAttaches.add(attachInfo)
            }
        }
        val imageAttachesCount = mediaAttaches.size
        // The gallery path is taken for more than one image, or for exactly one image with a
        // non-empty caption that need not be separate. For example, one image plus a caption where
        // requiresSeparateCaption() is false gives a one-item gallery carrying the caption.
        if (imageAttachesCount > 1 || (imageAttachesCount == 1 && !mediaAttaches[0].requiresSeparateCaption() && !TextUtils.isEmpty(
                description
            ))
        ) {
            // send batches of 10
            val batches: List<List<AttachInfo>> = mediaAttaches.chunked(10)
            // For example, 23 images give batches of 10, 10 and 3, so three gallery messages are
            // sent in that order.
            for (i in batches.indices) {
                val batch = batches[i]
                // Each gallery item carries only the file name and pixel size; the file source is
                // added afterwards by accept(handler).
                val media = batch.map { attachInfo ->
                    PlainMessage.Item(
                        PlainMessage.Image(
                            PlainMessage.FileInfo(
                                fileName = attachInfo.fileName
                            ),
                            attachInfo.width,
                            attachInfo.height
                        )
                    )
                }.toTypedArray()
                // Outgoing attachments are mapped from the same batch, in the same order as the
                // gallery items.
                val outgoingAttachments = batch.map { AttachInfoConverter.toOutgoingAttachment(it) }.toTypedArray()
                val messageData = GalleryMessageData().apply {
                    text = if (i == 0) description else null // caption to the first message only
                    items = media
                }
                // Mentions are attached to every gallery batch. accept(handler) stamps fileSource
                // on each gallery item.
                val message = outgoingMessageFactory.createAttachmentMessage(
                    messageData.accept(handler),
                    outgoingAttachments,
                    forwards,
                    source,
                    isStarred,
                    isSilent,
                    mentionedGuids,
                    customPayload
                )
                // Each batch is sent inside the loop, so the message order follows the batch
                // order.
                actions.sendOutgoing(chatRequest, message)
            }
        } else if (imageAttachesCount == 1) {
            // Single-image path: exactly one image, and either no caption or an image that
            // requires a separate caption.
            val imageAttach = mediaAttaches[0]
            val messageData = ImageMessageData(imageAttach.fileName).apply {
                width = imageAttach.width
                height = imageAttach.height
                fileName = imageAttach.fileName
            }
            // Mentions are passed as null on the image message; they travel only with the separate
            // caption message below, if there is one.
            val message = outgoingMessageFactory.createAttachmentMessage(
                messageData.accept(handler),
                arrayOf(AttachInfoConverter.toOutgoingAttachment(imageAttach)),
                forwards,
                source,
                isStarred,
                isSilent,
                null,
                customPayload
            )
            if (!description.isNullOrEmpty()) {
                // The branch condition guarantees this: a non-empty caption can only reach here
                // when the image requires a separate caption.
                Assertions.assertTrue(imageAttach.requiresSeparateCaption())
                // the caption goes out as its own text message
                val textMessage = outgoingMessageFactory.createTextMessageFromData(
                    TextMessageData(description),
                    customPayload,
                    mentionedGuids,
                    forwards,
                    source,
                    isStarred
                )
                // The caption message is sent before the image message.
                actions.sendOutgoing(chatRequest, textMessage)
            }
            actions.sendOutgoing(chatRequest, message)
        } else if (!description.isNullOrEmpty()) {
            // No images: a non-empty caption goes out alone as a text message carrying the
            // mentions, and an empty caption sends nothing here.
            val message = outgoingMessageFactory.createTextMessageFromData(
                TextMessageData(description),
                customPayload,
                mentionedGuids,
                forwards,
                source,
                isStarred
            )
            actions.sendOutgoing(chatRequest, message)
        }

        // Files always follow any image or caption messages, one message per file, with no caption
        // and no mentions.
        for (attach in filesAttaches) {
            val messageData =
                FileMessageData(attach.fileName, attach.size).accept(handler)
            val message = outgoingMessageFactory.createAttachmentMessage(
                messageData,
                arrayOf(AttachInfoConverter.toOutgoingAttachment(attach)),
                forwards,
                source,
                isStarred,
                isSilent,
                null,
                customPayload
            )
            actions.sendOutgoing(chatRequest, message)
        }
    }

    fun sendMessage(
        text: String?,
        urlPreviewDisabled: Boolean,
        mentionedGuids: Array<String?>?,
        forwardInfos: Array<ForwardMessageRef?>?,
        source: ChatSource,
        isStarred: Boolean,
        isSilent: Boolean = false,
        customPayload: CustomPayload? = null,
        forcedTranslation: String? = null
    ) {
        // Passes every argument, including isSilent and forcedTranslation, straight to the
        // factory; a null result sends nothing.
        val message = outgoingMessageFactory
            .createMessage(text, urlPreviewDisabled, mentionedGuids, forwardInfos, source, isStarred, isSilent, customPayload, forcedTranslation)
        if (message == null) return
        actions.sendOutgoing(chatRequest, message)
    }

    fun sendPoll(
        source: ChatSource,
        title: String,
        answers: List<String>,
        isAnonymous: Boolean,
        isMultiselect: Boolean,
        isStarred: Boolean,
        isSilent: Boolean,
        customPayload: CustomPayload?
    ) {
        ThreadAsserts.assertOnUiThread()
        // A new poll starts with an empty vote result: version 0, zero votes, empty per-answer
        // counts and no voters, followed by an empty trailing int array.
        val poll = PollMessageData(
            title,
            answers.toTypedArray(),
            isAnonymous,
            isMultiselect,
            PollMessageData.VoteResult().apply {
                version = 0
                voteCount = 0
                this.answers = IntArray(0)
                voters = arrayOf<ReducedUserInfo?>()
            },
            IntArray(0)
        )
        val message = outgoingMessageFactory.createPoll(poll, source, isStarred, isSilent, customPayload)
        actions.sendOutgoing(chatRequest, message)
    }

    fun sendSticker(packId: String, stickerId: String, source: ChatSource, customPayload: CustomPayload?) {
        // The constructor takes stickerId before packId, the reverse of this method's parameter
        // order.
        val stickerData = StickerMessageData(stickerId, packId)
        val message = outgoingMessageFactory.createSticker(stickerData, source, customPayload)
        actions.sendOutgoing(chatRequest, message)
    }

    /**
     * A visitor over the kinds of message data: div, sticker and voice data pass through
     * unchanged, while image and file data get fileSource set in place and are returned as the
     * same objects.
     */
    private class FileSourceHandler(private val fileSource: Int?) : MediaMessageData.MessageHandler<MessageData> {
        override fun handleDiv(div: DivMessageData): MessageData {
            return div
        }

        override fun handleSticker(sticker: StickerMessageData): MessageData {
            return sticker
        }

        override fun handleImage(image: ImageMessageData): MessageData {
            image.fileSource = fileSource
            return image
        }

        override fun handleVoice(voice: VoiceMessageData): MessageData {
            return voice
        }

        override fun handleFile(file: FileMessageData): MessageData {
            file.fileSource = fileSource
            return file
        }

        override fun handleGallery(gallery: GalleryMessageData): MessageData {
            // Gallery items are rebuilt with copy rather than changed in place; an item without an
            // image stays as it is, and the new array replaces items on the same gallery object.
            gallery.items = gallery.items
                .map {
                    it.copy(
                        image = it.image?.let { image ->
                            image.copy(
                                fileInfo = image.fileInfo.copy(
                                    fileSource = fileSource
                                )
                            )
                        }
                    )
                }
                .toTypedArray()
            return gallery
        }
    }
}
