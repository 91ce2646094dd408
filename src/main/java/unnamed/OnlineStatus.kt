package unnamed

import com.yandex.messaging.domain.statuses.UserStatusRepository

data class OnlineStatus(val isOnline: Boolean, val lastSeenMs: Long) {
    /**
     * Offline users get a null status; lastSeenMs is still carried in this.
     */
    fun createStatus(): StatusState = StatusState(if (isOnline) UserStatusRepository.getEmptyStatus() else null, this)
}
