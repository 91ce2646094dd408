package unnamed

import com.yandex.messaging.internal.pending.OutgoingAttachment

/**
 * A message held back because its files don't fit the user's disk: the message (its local ref,
 * which the dialog resends or cancels), whether the held files are the message's pictures, and the
 * files.
 */
data class YaDiskSpaceError(
    val linkUrl: String,
    val isFileError: Boolean,
    val files: List<OutgoingAttachment>,
)
