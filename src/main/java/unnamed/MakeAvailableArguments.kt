package unnamed

import com.yandex.messaging.domain.statuses.StatusAvailability
import kotlin.time.Duration

/** The status a duration row sets: availability, how long it lasts, its custom text and whether it mutes. */
data class MakeAvailableArguments(
    val availability: StatusAvailability,
    val duration: Duration,
    val customStatus: CustomStatus?,
    val muteNotifications: Boolean?,
)
