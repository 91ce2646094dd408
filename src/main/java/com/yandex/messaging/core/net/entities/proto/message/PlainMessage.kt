package com.yandex.messaging.core.net.entities.proto.message

/** A plain (client) message; its items are the parts a message's update replaces. */
class PlainMessage {
    @JvmField var timestamp: Long = 0L

    @JvmField var items: Array<Item>? = null

    /** One part of a message (e.g. one file of a gallery). */
    class Item
}
