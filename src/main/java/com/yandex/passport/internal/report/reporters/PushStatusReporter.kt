/*
 * Reports the steps around saved silent pushes and OTP requests as PushSilentEvent kinds, with one
 * reportEvent call per method and no shared state. Uids arrive as a raw Long and are wrapped in
 * UidValueParam rather than UidParam. Unlike the other reporters in this package, it takes no
 * FeatureFlags and does not override isEnabled.
 */
package com.yandex.passport.internal.report.reporters

import com.yandex.passport.internal.report.EventReporter
import com.yandex.passport.internal.report.IsActualParam
import com.yandex.passport.internal.report.PushIdParam
import com.yandex.passport.internal.report.PushSilentEvent
import com.yandex.passport.internal.report.StackTraceParam
import com.yandex.passport.internal.report.ThrowableParam
import com.yandex.passport.internal.report.TrackIdParam
import com.yandex.passport.internal.report.UidValueParam

internal class PushStatusReporter(eventReporter: EventReporter) : BaseReporter(eventReporter) {

    /**
     * reportRecordStatus and reportActualStatus send the same four params and differ only in the
     * event. This one sends GetSavedPushEvent; reportActualStatus sends SavePushEvent.
     */
    fun reportRecordStatus(uid: Long, pushId: String?, trackId: String?, isActual: Boolean) {
        reportEvent(
            PushSilentEvent.GetSavedPushEvent,
            UidValueParam(uid),
            PushIdParam(pushId),
            TrackIdParam(trackId),
            IsActualParam(isActual)
        )
    }

    fun reportRemoval(uid: Long, pushId: String?, trackId: String?) {
        reportEvent(
            PushSilentEvent.RequestOtpEvent,
            UidValueParam(uid),
            PushIdParam(pushId),
            TrackIdParam(trackId)
        )
    }

    /**
     * Here and in reportRequestSuccess the track id is non-null, while the other methods accept a
     * null one.
     */
    fun reportUidThrowable(uid: Long, pushId: String?, trackId: String, throwable: Throwable) {
        reportEvent(
            PushSilentEvent.RequestOtpFailedEvent,
            UidValueParam(uid),
            PushIdParam(pushId),
            TrackIdParam(trackId),
            ThrowableParam(throwable),
            StackTraceParam(throwable)
        )
    }

    fun reportRequestSuccess(uid: Long, pushId: String?, trackId: String) {
        reportEvent(
            PushSilentEvent.RequestOtpSuccessEvent,
            UidValueParam(uid),
            PushIdParam(pushId),
            TrackIdParam(trackId)
        )
    }

    fun reportActualStatus(uid: Long, pushId: String?, trackId: String?, isActual: Boolean) {
        reportEvent(
            PushSilentEvent.SavePushEvent,
            UidValueParam(uid),
            PushIdParam(pushId),
            TrackIdParam(trackId),
            IsActualParam(isActual)
        )
    }

    /**
     * Only the push id is sent, with no uid or track id.
     */
    fun reportPushOnly(pushId: String?) {
        reportEvent(
            PushSilentEvent.DeleteSavedPushEvent,
            PushIdParam(pushId)
        )
    }
}
