/*
 * Turns auto-login outcomes into report events. Each method pairs one AutoLoginEvent with a
 * ModeParam for the login mode and, where relevant, the account, a uid list or a throwable, then
 * passes them to the inherited reportEvent. The on/off decision comes from a feature flag; this
 * class keeps no state of its own.
 */
package com.yandex.passport.internal.report.reporters

import com.yandex.passport.api.PassportAutoLoginMode
import com.yandex.passport.internal.features.FeatureFlags
import com.yandex.passport.internal.report.AccountComponent
import com.yandex.passport.internal.report.AutoLoginEvent
import com.yandex.passport.internal.report.EventReporter
import com.yandex.passport.internal.report.ModeParam
import com.yandex.passport.internal.report.ThrowableParam
import com.yandex.passport.internal.report.UidListParam
import com.yandex.passport.internal.report.UidParam

internal class AutoLoginReporter(
    eventReporter: EventReporter,
    private val feature: FeatureFlags
) : BaseReporter(eventReporter) {

    /**
     * The flag is read each time isEnabled is called rather than stored in a field.
     */
    override fun isEnabled(): Boolean = feature.isAutoLoginReportingEnabled()

    /**
     * The numeric uid is sent as its decimal string inside AccountComponent, e.g. uid 123 becomes
     * "123".
     */
    fun reportAutoLoginSuccess(mode: PassportAutoLoginMode, uid: Long) =
        reportEvent(AutoLoginEvent.LoginSuccessEvent, ModeParam(mode), AccountComponent(uid.toString()))

    fun reportAutoLoginByLong(mode: PassportAutoLoginMode, uid : Long?) =
        reportEvent(AutoLoginEvent.Login.LoginByUidEvent,
            ModeParam(mode), AccountComponent(uid.toString()))

    /**
     * The list is passed through unchanged, and reportEvent is still called when the list is
     * empty.
     */
    fun reportAutoLoginByUidList(mode: PassportAutoLoginMode, uidList: List<String>) =
        reportEvent(
            AutoLoginEvent.Login.LoginByUidFallbackEvent,
            ModeParam(mode),
            UidListParam(uidList)
        )

    /**
     * The throwable travels as a ThrowableParam next to the mode, so the failure cause is attached
     * to the event.
     */
    fun reportAutoLoginFailure(mode: PassportAutoLoginMode, throwable: Throwable) =
        reportEvent(
            AutoLoginEvent.LoginFailedEvent,
            ModeParam(mode),
            ThrowableParam(throwable)
        )

    fun reportAutoLoginByUid(mode: PassportAutoLoginMode, uid: Long) =
        reportEvent(
            AutoLoginEvent.Login.LoginByUidFallbackEvent,
            ModeParam(mode),
            UidParam(uid)
        )

    fun reportAutoLoginCancel(mode: PassportAutoLoginMode) =
        reportEvent(AutoLoginEvent.Login.LoginCancelledEvent, ModeParam(mode))

    /**
     * Takes no mode, so this event is reported with no parameters at all.
     */
    fun reportAutoLoginEmpty() =
        reportEvent(AutoLoginEvent.Login.LoginEmptyEvent)

    fun reportAutoLoginStart(mode: PassportAutoLoginMode) =
        reportEvent(AutoLoginEvent.LoginStartedEvent, ModeParam(mode))
}
