/*
 * Reports track lifecycle events and uid-to-track links as TrackEvent kinds, with one reportEvent
 * call per method. The class also implements TrackCallback, so onTrackCreated and onTrackError let
 * it be passed wherever that callback is expected. isEnabled answers with the track feature flag.
 */
package com.yandex.passport.internal.report.reporters

import com.yandex.passport.data.network.core.TrackCallback
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.features.FeatureFlags
import com.yandex.passport.internal.report.ErrorMessageParam
import com.yandex.passport.internal.report.EventReporter
import com.yandex.passport.internal.report.LocationIdParam
import com.yandex.passport.internal.report.TrackEvent
import com.yandex.passport.internal.report.TrackIdParam
import com.yandex.passport.internal.report.UidParam

internal class TrackReporter(
    eventReporter: EventReporter,
    private val feature: FeatureFlags
) : BaseReporter(eventReporter), TrackCallback {

    override fun onTrackCreated(trackId: String) {
        reportEvent(
            TrackEvent.Track.Created,
            TrackIdParam(trackId)
        )
    }

    /**
     * The track id is nullable here, unlike in the other track methods, and is wrapped as given.
     */
    override fun onTrackError(error: String, trackId: String?) {
        reportEvent(
            TrackEvent.Track.Error,
            ErrorMessageParam(error),
            TrackIdParam(trackId)
        )
    }

    override fun isEnabled(): Boolean = feature.isTrackEnabled

    /**
     * The uid methods carry a locationId Long in LocationIdParam. reportUidError puts the error
     * message first, and reportUidTrack adds the track id.
     */
    fun reportUidError(error: String, uid: Uid, locationId: Long) {
        reportEvent(
            TrackEvent.Uid.Error,
            ErrorMessageParam(error),
            UidParam(uid),
            LocationIdParam(locationId)
        )
    }

    fun reportUidTrack(uid: Uid, trackId: String, locationId: Long) {
        reportEvent(
            TrackEvent.Uid.Track,
            UidParam(uid),
            TrackIdParam(trackId),
            LocationIdParam(locationId)
        )
    }

    fun reportLocation(uid: Uid, locationId: Long) {
        reportEvent(
            TrackEvent.Uid.Location,
            UidParam(uid),
            LocationIdParam(locationId)
        )
    }

    /**
     * Sends the same single param as onTrackCreated, but under TrackEvent.Track.Only.
     */
    fun reportTrackOnly(trackId: String) {
        reportEvent(
            TrackEvent.Track.Only,
            TrackIdParam(trackId)
        )
    }
}
