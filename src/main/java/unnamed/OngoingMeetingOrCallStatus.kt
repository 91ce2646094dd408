/*
 * Pairs a meeting-chat log entry with an optional call status and compares instances by these two
 * values, so equal pairs act as the same key in sets and maps.
 */
package unnamed

class OngoingMeetingOrCallStatus(
    val activeMeetingChatStatus: LogEntry,
    val callStatus: CallStatus?
) {
    companion object {
        /**
         * getEmpty hands out this single instance, holding LogEntry.NoCall and no call status.
         */
        private val EMPTY = OngoingMeetingOrCallStatus(
            LogEntry.NoCall,
            null
        )

        fun getEmpty(): OngoingMeetingOrCallStatus = EMPTY
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OngoingMeetingOrCallStatus) return false
        if (activeMeetingChatStatus != other.activeMeetingChatStatus) return false
        if (callStatus != other.callStatus) return false
        return true
    }

    /**
     * A null callStatus contributes 0, so EMPTY hashes to 31 times NoCall's hash code.
     */
    override fun hashCode(): Int {
        var result = activeMeetingChatStatus.hashCode()
        result = 31 * result + (callStatus?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "OngoingMeetingOrCallStatus(activeMeetingChatStatus=$activeMeetingChatStatus, callStatus=$callStatus)"
    }
}
