/*
 * Value holder for a raw push: the messenger and xiva payload strings plus the current and
 * original priority. Equality, hashing and text output are written by hand over all four fields.
 */
package unnamed

import com.yandex.messaging.PushPriority

internal class RawPushData(
    val messengerData: String,
    val xivaData: String?,
    val priority: PushPriority,
    private val originalPriority: PushPriority
) {
    /**
     * The private originalPriority still counts, so two pushes with equal visible fields but
     * different original priorities are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RawPushData) return false

        if (messengerData != other.messengerData) return false
        if (xivaData != other.xivaData) return false
        if (priority != other.priority) return false
        if (originalPriority != other.originalPriority) return false

        return true
    }

    /**
     * Uses the 31-multiplier scheme over the same four fields as equals, with 0 for a null
     * xivaData, so equal objects share a hash.
     */
    override fun hashCode(): Int {
        var result = messengerData.hashCode()
        result = 31 * result + (xivaData?.hashCode() ?: 0)
        result = 31 * result + priority.hashCode()
        result = 31 * result + originalPriority.hashCode()
        return result
    }

    override fun toString(): String {
        return "RawPushData(messengerData=$messengerData, xivaData=$xivaData, priority=$priority, originalPriority=$originalPriority)"
    }
}
