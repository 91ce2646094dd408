package com.yandex.messaging.core.net.entities.proto.message

/** A plain (client) message; its items are the parts a message's update replaces. */
class PlainMessage {
    @JvmField var timestamp: Long = 0L

    @JvmField var items: Array<Item>? = null

    /** One part of a message (e.g. one file of a gallery). */
    class Item(@JvmField var image: Image? = null)

    /** An image part: its file and size. */
    class Image(
        @JvmField var fileInfo: FileInfo = FileInfo(),
        @JvmField var width: Int = 0,
        @JvmField var height: Int = 0
    ) {
        @JvmField var animated: Boolean = false
    }

    /** A file part: its id, name, size and source. */
    class FileInfo(fileName: String? = null) {
        @JvmField var id2: String? = null
        @JvmField var name: String? = fileName
        @JvmField var size: Long = 0L
        @JvmField var source: Int = 0
    }
}
