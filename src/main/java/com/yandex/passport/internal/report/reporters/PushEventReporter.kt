/*
 * Maps push occurrences onto PushSubscriptionEvent kinds and sends each through the inherited
 * reportEvent in a single call. These include token errors, subscribe and unsubscribe results,
 * notification creation or dismissal, and received payloads. Each method wraps its arguments in
 * typed params. The uid, device id and app id are non-null, while the push id, track id and
 * platform may be null. The class keeps no state between calls, so the methods need no particular
 * order. isEnabled answers with the push feature flag.
 */
package com.yandex.passport.internal.report.reporters

import com.yandex.passport.api.PushPlatform
import com.yandex.passport.data.models.ResultHolder
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.features.FeatureFlags
import com.yandex.passport.internal.push.PushPayload
import com.yandex.passport.internal.push.PushPayloadMapper
import com.yandex.passport.internal.report.AppIdParam
import com.yandex.passport.internal.report.DeviceIdParam
import com.yandex.passport.internal.report.EventReporter
import com.yandex.passport.internal.report.ForceUpdateParam
import com.yandex.passport.internal.report.NotificationMessageParam
import com.yandex.passport.internal.report.PlatformParam
import com.yandex.passport.internal.report.PushIdParam
import com.yandex.passport.internal.report.PushPermissionParam
import com.yandex.passport.internal.report.PushPlatformParam
import com.yandex.passport.internal.report.PushSubscriptionEvent
import com.yandex.passport.internal.report.PushesEnabledOnDeviceParam
import com.yandex.passport.internal.report.ResultParam
import com.yandex.passport.internal.report.StackTraceParam
import com.yandex.passport.internal.report.StringParam
import com.yandex.passport.internal.report.ThrowableParam
import com.yandex.passport.internal.report.TrackIdParam
import com.yandex.passport.internal.report.UidParam
import com.yandex.passport.internal.report.UserIdLoggedInParam

internal class PushEventReporter(
    eventReporter: EventReporter,
    private val feature: FeatureFlags
) : BaseReporter(eventReporter) {

    override fun isEnabled(): Boolean = feature.isPushEnabled

    /**
     * Sends the error under TwoFaCodeLoadingFailedEvent with a ThrowableParam and a
     * StackTraceParam built from the same throwable. The push, track and platform ids are passed
     * as given, null included.
     */
    fun reportPushError(error: Throwable, pushId: String?, trackId: String?, platform: String?) {
        reportEvent(
            PushSubscriptionEvent.TwoFaCodeLoadingFailedEvent,
            ThrowableParam(error),
            StackTraceParam(error),
            PushIdParam(pushId),
            TrackIdParam(trackId),
            PlatformParam(platform)
        )
    }

    /**
     * Files any throwable under NotificationChannelCreateFailedEvent, with no push or track ids
     * attached.
     */
    fun reportThrowable(th: Throwable) {
        reportEvent(
            PushSubscriptionEvent.NotificationChannelCreateFailedEvent,
            ThrowableParam(th),
            StackTraceParam(th)
        )
    }

    /**
     * The fallback channel goes out as a generic StringParam keyed "fallback_channel" rather than
     * a dedicated param type.
     */
    fun reportFallbackChannel(
        fallbackChannel: String,
        uid: Uid,
        deviceId: String,
        appId: String,
        pushId: String?,
        trackId: String?
    ) {
        reportEvent(
            PushSubscriptionEvent.FallbackToAnotherChannelEvent,
            StringParam("fallback_channel", fallbackChannel),
            UidParam(uid),
            DeviceIdParam(deviceId),
            AppIdParam(appId),
            PushIdParam(pushId),
            TrackIdParam(trackId)
        )
    }

    /**
     * Tags the token error with the PushPlatform it came from, plus the exception and its stack
     * trace.
     */
    fun reportPlatformException(pushPlatform: PushPlatform, exception: Exception) {
        reportEvent(
            PushSubscriptionEvent.GetTokenErrorEvent,
            PushPlatformParam(pushPlatform),
            ThrowableParam(exception),
            StackTraceParam(exception)
        )
    }

    /**
     * Sent as NotificationCreateEvent; the nullable message and ids are wrapped unchanged.
     */
    fun reportPushMessage(
        uid: Uid,
        pushPlatform: String?,
        deviceId: String,
        appId: String,
        message: String?,
        pushId: String?,
        trackId: String?,
        platform: String?
    ) {
        reportEvent(
            PushSubscriptionEvent.NotificationCreateEvent,
            UidParam(uid),
            PlatformParam(pushPlatform),
            DeviceIdParam(deviceId),
            AppIdParam(appId),
            NotificationMessageParam(message),
            PushIdParam(pushId),
            TrackIdParam(trackId),
            PlatformParam(platform)
        )
    }

    /**
     * Takes the same params as reportPushMessage minus the push platform, but reports them as
     * NotificationDismissEvent.
     */
    fun reportDeliveryFailure(
        uid: Uid,
        deviceId: String,
        appId: String,
        message: String?,
        pushId: String?,
        trackId: String?,
        platform: String?
    ) {
        reportEvent(
            PushSubscriptionEvent.NotificationDismissEvent,
            UidParam(uid),
            DeviceIdParam(deviceId),
            AppIdParam(appId),
            NotificationMessageParam(message),
            PushIdParam(pushId),
            TrackIdParam(trackId),
            PlatformParam(platform)
        )
    }

    fun reportEnabledState(enabled: Boolean) {
        reportEvent(
            PushSubscriptionEvent.PermissionCheckEvent,
            PushPermissionParam(enabled)
        )
    }

    /**
     * Unlike the other throwable reports here, this attaches only a ThrowableParam, with no
     * StackTraceParam.
     */
    fun reportFatalThrowable(throwable: Throwable) {
        reportEvent(
            PushSubscriptionEvent.PushParsingFailedEvent,
            ThrowableParam(throwable)
        )
    }

    /**
     * The params come from PushPayloadMapper.toParams rather than being listed here, so the fields
     * sent follow that mapper.
     */
    fun reportPayload(pushPayload: PushPayload) {
        reportEvent(
            PushSubscriptionEvent.PushReceivedEvent,
            PushPayloadMapper.toParams(pushPayload)
        )
    }

    /**
     * reportPushReceived and reportPushShown take identical arguments and differ only in the
     * event. This one sends TwoFaShowWithCodeEvent; reportPushShown sends
     * TwoFaShowWithoutCodeEvent.
     */
    fun reportPushReceived(
        uid: Uid,
        deviceId: String,
        appId: String,
        pushId: String?,
        trackId: String?,
        platform: String?
    ) {
        reportEvent(
            PushSubscriptionEvent.TwoFaShowWithCodeEvent,
            UidParam(uid),
            DeviceIdParam(deviceId),
            AppIdParam(appId),
            PushIdParam(pushId),
            TrackIdParam(trackId),
            PlatformParam(platform)
        )
    }

    fun reportPushShown(
        uid: Uid,
        deviceId: String,
        appId: String,
        pushId: String?,
        trackId: String?,
        platform: String?
    ) {
        reportEvent(
            PushSubscriptionEvent.TwoFaShowWithoutCodeEvent,
            UidParam(uid),
            DeviceIdParam(deviceId),
            AppIdParam(appId),
            PushIdParam(pushId),
            TrackIdParam(trackId),
            PlatformParam(platform)
        )
    }

    /**
     * Records one subscribe send with its outcome and three flags, each Boolean becoming its own
     * param. For example, forceUpdate=true, pushesEnabledOnDevice=false, userIdLoggedIn=true sends
     * all three values separately.
     */
    fun reportSubscriptionStatus(
        uid: Uid,
        pushPlatform: PushPlatform,
        status: Result<ResultHolder<*>>,
        forceUpdate: Boolean,
        pushesEnabledOnDevice: Boolean,
        userIdLoggedIn: Boolean
    ) {
        reportEvent(
            PushSubscriptionEvent.SubscribeSendEvent,
            UidParam(uid),
            PushPlatformParam(pushPlatform),
            // On success the holder is unwrapped; a failure is passed on as is.
            ResultParam(status.map { it.value() }),
            ForceUpdateParam(forceUpdate),
            PushesEnabledOnDeviceParam(pushesEnabledOnDevice),
            UserIdLoggedInParam(userIdLoggedIn)
        )
    }

    /**
     * Only the platform is sent; TokenChangedEvent carries no token value.
     */
    fun reportPlatformRegistered(pushPlatform: PushPlatform) {
        reportEvent(
            PushSubscriptionEvent.TokenChangedEvent,
            PushPlatformParam(pushPlatform)
        )
    }

    /**
     * Reported as UnsubscribeSendEvent. The result is unwrapped the same way as in
     * reportSubscriptionStatus, but the three flag params are left out.
     */
    fun reportSubscriptionResult(uid: Uid, pushPlatform: PushPlatform, status: Result<ResultHolder<*>>) {
        reportEvent(
            PushSubscriptionEvent.UnsubscribeSendEvent,
            UidParam(uid),
            PushPlatformParam(pushPlatform),
            ResultParam(status.map { it.value() })
        )
    }
}
