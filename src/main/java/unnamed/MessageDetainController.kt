package unnamed

import com.yandex.messaging.internal.LocalMessageRef

/**
 * Told of outgoing messages held back on their way: those whose attachments start uploading, and
 * those whose send failed, with the reason (the outgoing handler's codes: 3 upload cancelled, 4 still
 * loading, 5 idle, 6 failed; others are the backend's).
 */
interface MessageDetainController {
    fun onUploadStarted(ref: LocalMessageRef)

    fun onSendFailed(ref: LocalMessageRef, reason: Int)
}
