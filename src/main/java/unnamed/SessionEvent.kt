package unnamed

import com.google.firebase.sessions.ApplicationInfo
import com.google.firebase.sessions.EventType
import com.google.firebase.sessions.SessionData

/**
 * Represents all the Firebase Sessions SDK event data.
 */
data class SessionEvent(
    val eventType: EventType,
    val sessionData: SessionData,
    val applicationInfo: ApplicationInfo,
)
