package com.yandex.messaging.core.net.entities.proto.message

/** A plain (client) message: its chat, its text; its items are the parts a message's update replaces. */
class PlainMessage() {
    /**
     * A message addressing one already posted (TimelineMessageSender's edit and delete): its chat and timestamp, its new
     * text (none for a delete), gallery caption and items, the messages it replies to or forwards, its mentions, payload
     * id and flags. The slots passed as null are parts no caller sets.
     */
    constructor(
        text: Text?,
        unused2: Nothing?,
        unused3: Nothing?,
        unused4: Nothing?,
        unused5: Nothing?,
        gallery: Gallery?,
        unused7: Nothing?,
        unused8: Nothing?,
        chatId: String,
        timestamp: Long,
        messageRefs: Array<MessageRef>?,
        unused12: Nothing?,
        mentions: Array<String>?,
        payloadId: String?,
        urlPreviewDisabled: Boolean,
        unused16: Nothing?,
        isFlagged: Boolean
    ) : this() {
        this.text = text?.text
        this.gallery = gallery
        this.chatId = chatId
        this.timestamp = timestamp
        this.messageRefs = messageRefs
        this.mentions = mentions
        this.payloadId = payloadId
        this.urlPreviewDisabled = urlPreviewDisabled
        this.isFlagged = isFlagged
    }

    @JvmField var chatId: String = ""

    @JvmField var timestamp: Long = 0L

    @JvmField var text: String? = null

    @JvmField var items: Array<Item>? = null

    @JvmField var gallery: Gallery? = null

    @JvmField var messageRefs: Array<MessageRef>? = null

    @JvmField var mentions: Array<String>? = null

    @JvmField var payloadId: String? = null

    @JvmField var urlPreviewDisabled: Boolean = false

    @JvmField var isFlagged: Boolean = false

    /** A poll the message carries (its title, answers and results), stored as the chat's poll message. */
    @JvmField var poll: com.yandex.messaging.internal.entities.PollMessageData? = null

    /** A message's text part. */
    class Text(@JvmField var text: String?)

    /** A gallery part: its caption and items. */
    class Gallery(@JvmField var text: String?, @JvmField var items: Array<Item>?)

    /** One part of a message (e.g. one file of a gallery): an image, or a file. */
    class Item(@JvmField var image: Image? = null) {
        @JvmField var file: FileInfo? = null

        fun copy(image: Image? = this.image) = Item(image).also { it.file = file }
    }

    /** An image part: its file and size. */
    class Image(
        @JvmField var fileInfo: FileInfo = FileInfo(),
        @JvmField var width: Int = 0,
        @JvmField var height: Int = 0
    ) {
        @JvmField var animated: Boolean = false

        fun copy(fileInfo: FileInfo = this.fileInfo) = Image(fileInfo, width, height).also { it.animated = animated }
    }

    /** A file part: its id, name, size and source. */
    class FileInfo(fileName: String? = null) {
        @JvmField var id2: String? = null
        @JvmField var name: String? = fileName
        @JvmField var size: Long = 0L
        @JvmField var source: Int = 0

        /** A copy with its source set; a null source is the default 0. */
        fun copy(fileSource: Int? = source) =
            FileInfo(name).also { it.id2 = id2; it.size = size; it.source = fileSource ?: 0 }
    }
}
