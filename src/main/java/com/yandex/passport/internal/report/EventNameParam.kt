/*
 * Reports a caller-chosen event name unchanged under the parameter name event_name.
 */
package com.yandex.passport.internal.report

internal class EventNameParam(eventName: String) : ReportParam {
    override val name = "event_name"
    override val value = eventName
}
