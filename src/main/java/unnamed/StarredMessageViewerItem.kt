/*
 * Holds one starred message for the viewer list, keyed by its local timestamp, with value equality
 * over all five fields. equals and hashCode use the same fields, so equal items hash alike. The
 * key uses only the timestamp, so two different items with the same timestamp share a key.
 */
package unnamed

import com.yandex.messaging.internal.LocalMessageRef
import com.yandex.messaging.internal.ServerMessageRef

class StarredMessageViewerItem(
    val messageRef: LocalMessageRef,
    val serverMessageRef: ServerMessageRef?,
    val authorId: String,
    val text: String?,
    private val isOwnMessage: Boolean,
) : Keyed {

    override val key: Long
        get() = this.messageRef.timestamp

    override fun hashCode(): Int {
        var result = messageRef.hashCode()
        // Each step multiplies by 31 and adds the next field's hash, with 0 for a null field; for
        // example, hashes 1 and 2 give 31 * 1 + 2 = 33.
        result = 31 * result + (serverMessageRef?.hashCode() ?: 0)
        result = 31 * result + authorId.hashCode()
        result = 31 * result + (text?.hashCode() ?: 0)
        result = 31 * result + isOwnMessage.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else if (other !is StarredMessageViewerItem) {
            return false
        } else if (this.messageRef != other.messageRef) {
            return false
        } else if (this.serverMessageRef != other.serverMessageRef) {
            return false
        } else if (this.authorId != other.authorId) {
            return false
        } else if (this.text != other.text) {
            return false
        } else {
            return this.isOwnMessage == other.isOwnMessage
        }
    }

    public override fun toString(): String {
        return "StarredMessageViewerItem(" +
                "messageRef=" +
                this.messageRef +
                ", serverMessageRef=" +
                this.serverMessageRef +
                ", authorId=" +
                this.authorId +
                ", text=" +
                this.text +
                ", isOwnMessage=" +
                this.isOwnMessage +
                ")"
    }
}
