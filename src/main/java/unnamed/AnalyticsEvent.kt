/*
 * Pairs an analytics event type with an optional payload that defaults to null.
 */
package unnamed

import com.prireren.flutter_activity_recognition.AnalyticsEventType

data class AnalyticsEvent(
    val type: AnalyticsEventType,
    val data: Any? = null
)
