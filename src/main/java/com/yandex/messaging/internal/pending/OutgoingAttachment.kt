package com.yandex.messaging.internal.pending

/**
 * A file an outgoing message carries: a local file the message uploads (by its content uri), or a
 * file already uploaded that the message shares again (by its id; shown by name and size).
 */
sealed class OutgoingAttachment {
    data class UriAttachment(val uri: String) : OutgoingAttachment()

    data class ExistingAttachment(val fileName: String, val fileSize: Long, val fileId: String) : OutgoingAttachment()
}
