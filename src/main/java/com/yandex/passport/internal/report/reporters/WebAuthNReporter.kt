/*
 * Reports passkey availability and failed passkey requests through BaseReporter's reportEvent,
 * using KeyValueParam for plain values. It takes no feature flags.
 */
package com.yandex.passport.internal.report.reporters

import com.yandex.passport.internal.report.EventReporter
import com.yandex.passport.internal.report.KeyValueParam
import com.yandex.passport.internal.report.ThrowableParam
import com.yandex.passport.internal.report.WebAuthNEvent

/** The passkey commands of the sign-in pages: the availability answered, a request that failed. */
internal class WebAuthNReporter(
    eventReporter: EventReporter,
) : BaseReporter(eventReporter) {

    /**
     * Sent as "webauthn.availability", with "available" set to "true" or "false".
     */
    fun reportAvailability(available: Boolean) =
        reportEvent(WebAuthNEvent.Availability, KeyValueParam("available", available.toString()))

    /**
     * The method string goes in unchanged, as the caller gives it.
     */
    fun reportError(method: String, error: Throwable) =
        reportEvent(WebAuthNEvent.Error, KeyValueParam("method", method), ThrowableParam(error))
}
