package com.yandex.messaging.core.net.entities

/** The server's answer to a contacts upload: a [Record] per contact sent (removed ones too). */
class ContactsUploadData {
    /** The contact [uploadId] as the server keeps it: its user ([serverId]) and its number's id. */
    class Record(
        @JvmField val uploadId: String,
        @JvmField val serverId: String,
        @JvmField val phoneId: String,
    )
}
