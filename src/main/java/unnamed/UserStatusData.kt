package unnamed

import com.yandex.messaging.domain.statuses.StatusAvailability
import kotlin.time.Duration

/** A status the user sets: availability, for how long (zero: until changed) and an optional custom status. */
data class UserStatusData(
    val availability: StatusAvailability,
    val duration: Duration,
    val customStatus: CustomStatus?,
)
