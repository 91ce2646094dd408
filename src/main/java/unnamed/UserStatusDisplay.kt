package unnamed

import com.yandex.messaging.domain.statuses.StatusAvailability
import com.yandex.messaging.domain.statuses.UserStatus

/**
 * Whether a user's status is shown: always while the user is online; offline, only a status that
 * says something (an availability other than the default one, or a custom status).
 */
fun shouldDisplayStatus(isOnline: Boolean, status: UserStatus): Boolean =
    isOnline || status.availability != StatusAvailability.Default || status.customStatus != null
