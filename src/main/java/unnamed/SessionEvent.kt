package unnamed

import com.google.firebase.sessions.EventType

/**
 * Represents all the Firebase Sessions SDK event data.
 */
data class SessionEvent(
    val eventType: EventType,
    val sessionData: SessionData,
    val applicationInfo: ApplicationInfo,
)
