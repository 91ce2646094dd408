package unnamed

import com.yandex.messaging.domain.statuses.UserStatus

/** What is shown of a user's presence: the user's status (if any) beside whether they are online and when last seen. */
data class StatusState(val userStatus: UserStatus?, val onlineStatus: OnlineStatus) {

    /** The status to show, or null when there is none or it is not shown for this presence. */
    fun resolve(): UserStatus? = userStatus?.takeIf { shouldDisplayStatus(onlineStatus.isOnline, it) }

    companion object {
        /** Nothing known: no status, offline, never seen. */
        fun empty(): StatusState = StatusState(null, OnlineStatus(isOnline = false, lastSeenMs = 0L))
    }
}
