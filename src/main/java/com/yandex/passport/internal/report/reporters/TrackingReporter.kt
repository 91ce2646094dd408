/*
 * Sends collected tracking data as one TrackingEventsEvent through reportData, as a raw map
 * instead of typed params; isEnabled reads the tracking reporting flag.
 */
package com.yandex.passport.internal.report.reporters

import com.yandex.passport.internal.features.FeatureFlags
import com.yandex.passport.internal.report.EventReporter
import com.yandex.passport.internal.report.TrackingEvent

internal class TrackingReporter(
    eventReporter: EventReporter,
    private val feature: FeatureFlags
) : BaseReporter(eventReporter) {
    override fun isEnabled(): Boolean = feature.isTrackingReportingEnabled()

    fun reportTrackingEvents(
        lastEvents: Map<String, Long>,
        allEvents: List<Map<String, Any>>,
        tags: Map<String, String>
    ) {
        // Tags are merged last with plus, so a tag named last_events or all_events replaces that
        // entry; e.g. tags {a=1} give a map with three keys.
        reportData(
            TrackingEvent.TrackingEventsEvent,
            mapOf<String, Any>(
                "last_events" to lastEvents,
                "all_events" to allEvents
            ).plus(tags)
        )
    }
}
