package unnamed

import com.yandex.messaging.domain.statuses.StatusAvailability

/** Maps a status to the notification mode the server stores with it. */
object StatusMapper {
    /** 1 (notifications muted) for do-not-disturb, 0 for every other availability. */
    fun toNotificationMode(availability: StatusAvailability): Int =
        if (availability == StatusAvailability.Dnd) 1 else 0
}
