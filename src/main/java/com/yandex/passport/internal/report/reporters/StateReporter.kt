/*
 * Reports lifecycle, uid and terminal state changes as StateEvent kinds, each stamped with the
 * client id and the caller app id and fingerprint. Those three values are fields shared across
 * calls. reportClientState overwrites them, and every other state method reads whatever was last
 * stored. Events sent before the first reportClientState therefore carry the initial values.
 * reportEvents stands apart, sending collected event maps through reportData instead of typed
 * params.
 */
package com.yandex.passport.internal.report.reporters

import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.features.FeatureFlags
import com.yandex.passport.internal.report.ClientIdParam
import com.yandex.passport.internal.report.EventReporter
import com.yandex.passport.internal.report.ReportEvent
import com.yandex.passport.internal.report.StateEvent
import com.yandex.passport.internal.report.StringParam
import com.yandex.passport.internal.report.ThrowableParam
import com.yandex.passport.internal.report.UidParam

internal class StateReporter(
    eventReporter: EventReporter,
    private val feature: FeatureFlags
) : BaseReporter(eventReporter) {

    /**
     * These fields are written only by reportClientState, and they can be null because its caller
     * arguments are nullable.
     */
    private var callerAppId: String? = null
    private var callerFingerprint: String? = null
    private var clientId = ""

    /**
     * Calling toString on the nullable fields turns a missing caller id or fingerprint into the
     * text "null" rather than dropping the param.
     */
    private fun reportWithCaller(event: ReportEvent, state: String) {
        reportEvent(
            event,
            ClientIdParam(clientId),
            StringParam("caller_app_id", callerAppId.toString()),
            StringParam("caller_fingerprint", callerFingerprint.toString()),
            StringParam("state", state)
        )
    }

    override fun isEnabled(): Boolean = feature.isStateEnabled

    fun reportStarted(state: String) {
        reportWithCaller(StateEvent.Lifecycle.Started, state)
    }

    fun reportFinished(state: String) {
        reportWithCaller(StateEvent.Lifecycle.Finished, state)
    }

    /**
     * reportUidState, reportUidFailure, reportUidEvent and reportThrowable repeat the
     * reportWithCaller params with one extra param placed first, either a UidParam or a
     * ThrowableParam.
     */
    fun reportUidState(uid: Uid, state: String) {
        reportEvent(
            StateEvent.UidState,
            UidParam(uid),
            ClientIdParam(clientId),
            StringParam("caller_app_id", callerAppId.toString()),
            StringParam("caller_fingerprint", callerFingerprint.toString()),
            StringParam("state", state)
        )
    }

    fun reportUidFailure(uid: Uid, state: String) {
        reportEvent(
            StateEvent.Lifecycle.UidFailure,
            UidParam(uid),
            ClientIdParam(clientId),
            StringParam("caller_app_id", callerAppId.toString()),
            StringParam("caller_fingerprint", callerFingerprint.toString()),
            StringParam("state", state)
        )
    }

    /**
     * Stores the ids before reporting so that later state events reuse them. This event itself is
     * built from the arguments, which equal the values just stored.
     */
    fun reportClientState(isTurbo: Boolean, clientId: String, callerAppId: String?, callerFingerprint: String?, state: String) {
        this.clientId = clientId
        this.callerAppId = callerAppId
        this.callerFingerprint = callerFingerprint
        reportEvent(
            StateEvent.ClientState,
            StringParam("isTurbo", isTurbo.toString()),
            ClientIdParam(clientId),
            StringParam("caller_app_id", callerAppId.toString()),
            StringParam("caller_fingerprint", callerFingerprint.toString()),
            StringParam("state", state)
        )
    }

    fun reportUidEvent(uid: Uid, state: String) {
        reportEvent(
            StateEvent.UidEvent,
            UidParam(uid),
            ClientIdParam(clientId),
            StringParam("caller_app_id", callerAppId.toString()),
            StringParam("caller_fingerprint", callerFingerprint.toString()),
            StringParam("state", state)
        )
    }

    fun reportAborted(state: String) {
        reportWithCaller(StateEvent.Terminal.Aborted, state)
    }

    fun reportThrowable(throwable: Throwable, state: String) {
        reportEvent(
            StateEvent.Terminal.Throwable,
            ThrowableParam(throwable),
            ClientIdParam(clientId),
            StringParam("caller_app_id", callerAppId.toString()),
            StringParam("caller_fingerprint", callerFingerprint.toString()),
            StringParam("state", state)
        )
    }

    fun reportUnknownState(state: String) {
        reportWithCaller(StateEvent.Terminal.Unknown, state)
    }

    /**
     * The tags map is added last with Map.plus, so a tag keyed "last_events" or "all_events"
     * replaces the collected data. For example, tags {"last_events" to "x"} sends "x" under that
     * key.
     */
    fun reportEvents(
        lastEvents: Map<String, Long>,
        allEvents: List<Map<String, Any>>,
        tags: Map<String, String>
    ) {
        reportData(
            StateEvent.Events,
            mapOf(
                "last_events" to lastEvents,
                "all_events" to allEvents
            ) + tags
        )
    }

    private companion object
}
