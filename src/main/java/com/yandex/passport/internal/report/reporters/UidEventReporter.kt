/*
 * Reports three outcomes of sending authorization to a track (error, success and cancellation) as
 * SendAuthToTrackEvent kinds. Each event is tagged with the track id and uid. isEnabled answers
 * with the uid-event feature flag.
 */
package com.yandex.passport.internal.report.reporters

import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.features.FeatureFlags
import com.yandex.passport.internal.report.ErrorMessageParam
import com.yandex.passport.internal.report.EventReporter
import com.yandex.passport.internal.report.SendAuthToTrackEvent
import com.yandex.passport.internal.report.TrackIdParam
import com.yandex.passport.internal.report.UidParam

internal class UidEventReporter(
    eventReporter: EventReporter,
    private val feature: FeatureFlags
) : BaseReporter(eventReporter) {

    override fun isEnabled(): Boolean = feature.isUidEventEnabled

    /**
     * Only the error outcome adds a message, with its ErrorMessageParam placed after the track id
     * and uid.
     */
    fun reportError(error: String, trackId: String, uid: Uid) {
        reportEvent(
            SendAuthToTrackEvent.SendAuthToTrackErrorEvent,
            TrackIdParam(trackId),
            UidParam(uid),
            ErrorMessageParam(error)
        )
    }

    fun reportSuccess(trackId: String, uid: Uid) {
        reportEvent(
            SendAuthToTrackEvent.SendAuthToTrackSuccessEvent,
            TrackIdParam(trackId),
            UidParam(uid)
        )
    }

    /**
     * Sends the same params as reportSuccess; only the event differs.
     */
    fun reportCancelled(trackId: String, uid: Uid) {
        reportEvent(
            SendAuthToTrackEvent.SendAuthToTrackCancelledEvent,
            TrackIdParam(trackId),
            UidParam(uid)
        )
    }
}
