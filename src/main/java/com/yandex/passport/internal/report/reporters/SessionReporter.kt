/*
 * Reports master token events (dropped, started, received, failed, revoked) and uid check results,
 * each as one report call with params built from the arguments. Drop and revoke calls also write
 * their place description to the debug log when Logger is enabled, after the report. isEnabled
 * follows the session reporting flag, and no state is shared between calls.
 */
package com.yandex.passport.internal.report.reporters

import com.yandex.passport.common.logger.Logger
import com.yandex.passport.common.logger.LogLevel
import com.yandex.passport.internal.analytics.AnalyticsFromValue
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.features.FeatureFlags
import com.yandex.passport.internal.report.ErrorParam
import com.yandex.passport.internal.report.ReportParam
import com.yandex.passport.internal.report.EventReporter
import com.yandex.passport.internal.report.FromFlagParam
import com.yandex.passport.internal.report.FromParam
import com.yandex.passport.internal.report.LocationIdParam
import com.yandex.passport.internal.report.MaskMasterTokenParam
import com.yandex.passport.internal.report.MasterTokenEvent
import com.yandex.passport.internal.report.RawUidParam
import com.yandex.passport.internal.report.ReasonParam
import com.yandex.passport.internal.report.ThrowableParam
import com.yandex.passport.internal.report.TrackIdParam
import com.yandex.passport.internal.report.UidCheckEvent
import com.yandex.passport.internal.report.UidParam

internal class SessionReporter(
    eventReporter: EventReporter,
    private val feature: FeatureFlags,
) : BaseReporter(eventReporter) {

    override fun isEnabled() = feature.isSessionReportingEnabled()

    fun reportDrop(place: DropPlace, uid: Uid?, callingPackageName: String? = null) {
        // The reason is always the first param. The uid param is appended only for a non-null uid,
        // so a null uid gives an event with just the reason.
        val params = mutableListOf<ReportParam>(ReasonParam(place.description(callingPackageName)))
        if (uid != null) {
            params.add(UidParam(uid))
        }
        // The spread passes the list as the vararg params in insertion order.
        report(MasterTokenEvent.MasterTokenDropped, *params.toTypedArray())
        if (Logger.isEnabled()) {
            // The log text is built with description() without callingPackageName, unlike the
            // reported reason.
            Logger.log(LogLevel.DEBUG, null, place.description())
        }
    }

    fun reportUid(uid: String) = report(UidCheckEvent.Result.Succeeded, RawUidParam(uid))

    /**
     * With no uid, the text "null" is sent as the raw uid, so these events carry the same params
     * as reportErrorForUid.
     */
    fun reportError(error: String) = reportErrorForUid(error, "null")
    fun reportErrorForUid(error: String, uid: String) =
        report(UidCheckEvent.Result.Failed, ErrorParam(error), RawUidParam(uid))

    /**
     * The from flag is fixed to "false" here and in both tracked methods; only reportAnalytics
     * takes it from AnalyticsFromValue.
     */
    fun reportFailure(trackId: String?, from: String, error: String, locationId: Long) =
        report(MasterTokenEvent.MasterTokenReceivedError,
            ErrorParam(error),
            TrackIdParam(trackId),
            FromParam(from),
            FromFlagParam("false"),
            LocationIdParam(locationId),
        )

    fun reportAnalytics(uid: String, analyticsFromValue: AnalyticsFromValue, locationId: Long?) =
        report(MasterTokenEvent.MasterTokenReceivedSuccess,
            RawUidParam(uid),
            FromParam(analyticsFromValue.fromValue),
            FromFlagParam(analyticsFromValue.fromFlag),
            LocationIdParam(locationId),
        )

    /**
     * Sends the same Success event as reportAnalytics but keyed by track id instead of uid.
     * locationId is non-null here, while reportTrackedFromLocation takes a nullable one and sends
     * Started.
     */
    fun reportTrackedFrom(trackId: String?, from: String, locationId: Long) =
        report(MasterTokenEvent.MasterTokenReceivedSuccess,
            TrackIdParam(trackId),
            FromParam(from),
            FromFlagParam("false"),
            LocationIdParam(locationId),
        )

    fun reportTrackedFromLocation(trackId: String?, from: String, locationId: Long?) =
        report(MasterTokenEvent.MasterTokenReceivedStarted,
            TrackIdParam(trackId),
            FromParam(from),
            FromFlagParam("false"),
            LocationIdParam(locationId),
        )

    fun reportRevokeFailure(place: RevokePlace, uid: Uid, masterToken: String, throwable: Throwable) {
        // The master token is wrapped in MaskMasterTokenParam, not sent as plain text, and the uid
        // goes in as its raw value.
        report(MasterTokenEvent.MasterTokenRevokeFailed,
            MaskMasterTokenParam(masterToken),
            ReasonParam(place.description),
            RawUidParam(uid.value),
            ThrowableParam(throwable),
        )
        if (Logger.isEnabled()) {
            Logger.log(LogLevel.DEBUG, null, place.description)
        }
    }

    fun reportRevoke(place: RevokePlace, uid: Uid, masterToken: String) {
        // Same params as reportRevokeFailure without the throwable, sent as the Revoked event.
        report(MasterTokenEvent.MasterTokenRevoked,
            MaskMasterTokenParam(masterToken),
            ReasonParam(place.description),
            RawUidParam(uid.value),
        )
        if (Logger.isEnabled()) {
            Logger.log(LogLevel.DEBUG, null, place.description)
        }
    }
}
