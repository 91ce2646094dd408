package com.yandex.messaging.core.net.entities.proto.message

/** A plain (client) message: its chat, its text; its items are the parts a message's update replaces. */
class PlainMessage {
    @JvmField var chatId: String = ""

    @JvmField var timestamp: Long = 0L

    @JvmField var text: String? = null

    @JvmField var items: Array<Item>? = null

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
