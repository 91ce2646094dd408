/*
 * Reports track lifecycle events (start, errors and the chosen language), each keyed by a track
 * id; isEnabled reads the track id reporting flag.
 */
package com.yandex.passport.internal.report.reporters

import com.yandex.passport.internal.features.FeatureFlags
import com.yandex.passport.internal.report.ErrorCodeParam
import com.yandex.passport.internal.report.EventReporter
import com.yandex.passport.internal.report.LanguageParam
import com.yandex.passport.internal.report.TrackIdParam
import com.yandex.passport.internal.report.TrackIdEvent

internal class TrackIdReporter(
    eventReporter: EventReporter,
    private val feature: FeatureFlags
) : BaseReporter(eventReporter) {

    override fun isEnabled(): Boolean =
        feature.isTrackIdReportingEnabled()

    /**
     * The track id may be null and is handed to TrackIdParam as is; the error string goes into
     * ErrorCodeParam.
     */
    fun reportTrackError(trackId: String?, error: String) =
        reportEvent(TrackIdEvent.TrackErrorEvent, TrackIdParam(trackId), ErrorCodeParam(error))

    fun reportTrackStart(trackId: String?) =
        reportEvent(TrackIdEvent.TrackStartEvent, TrackIdParam(trackId))

    /**
     * Takes language before trackId, the reverse of the order the params are passed to
     * reportEvent, so a plain String could land in the wrong slot at a positional call site.
     */
    fun reportTrackLanguage(language: String, trackId: String?) =
        reportEvent(TrackIdEvent.TrackLanguageEvent, TrackIdParam(trackId), LanguageParam(language))
}
