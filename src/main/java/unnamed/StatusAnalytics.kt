/*
 * Reports status events through MessengerAnalytics. Each method sends a fixed event name with a
 * parameter map built from its arguments, and keeps no state between calls.
 */
package unnamed

import com.yandex.messaging.domain.statuses.StatusAvailability
import kotlin.time.Duration

class StatusAnalytics(
    private val analytics: MessengerAnalytics
) {
    /**
     * availability is sent as the raw Int the caller passes.
     */
    fun reportMirrorReceived(guid: String, availability: Int) {
        analytics.reportEvent(
            "status_mirror_received",
            mapOf(
                "guid" to guid,
                "availability" to availability
            )
        )
    }

    fun reportUpdateIgnored(
        currentTs: Long,
        currentAvailability: Int,
        receivedTs: Long,
        receivedAvailability: Int
    ) {
        // Both the held and the received availability and timestamp are sent, so a dropped update
        // can be compared against the state that was kept.
        analytics.reportEvent(
            "status_update_ignored",
            mapOf(
                "current_availability" to currentAvailability,
                "received_availability" to receivedAvailability,
                "current_timestamp" to currentTs,
                "received_timestamp" to receivedTs
            )
        )
    }

    /**
     * The duration goes out in whole seconds, as reportStatusUpdated sends the stored value.
     */
    fun reportUpdateStarted(availability: StatusAvailability, duration: Duration) {
        // inWholeSeconds truncates, so a duration of 59.9 seconds is reported as 59.
        analytics.reportEvent(
            "status_update_started",
            mapOf(
                "availability" to availability.value,
                "duration" to duration.inWholeSeconds
            )
        )
    }

    /**
     * The entity's availability, timestamp and duration are sent as they are, with no conversion.
     */
    fun reportStatusUpdated(userStatus: UserStatusEntity) {
        analytics.reportEvent(
            "status_updated",
            mapOf(
                "availability" to userStatus.availability,
                "timestamp" to userStatus.timestamp,
                "duration" to userStatus.duration
            )
        )
    }

    fun reportSubscriptionLimit(subscriptionsCount: Int) {
        analytics.reportEvent(
            "status_subscription_limit",
            mapOf("subscriptionsCount" to subscriptionsCount)
        )
    }

    /**
     * Sends the availability's value field rather than the StatusAvailability object.
     */
    fun reportChooserOpened(availability: StatusAvailability) {
        analytics.reportEvent(
            "status_chooser_opened",
            mapOf("current_status_availability" to availability.value)
        )
    }
}
