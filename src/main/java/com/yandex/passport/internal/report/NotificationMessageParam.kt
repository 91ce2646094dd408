/*
 * Reports a notification message under notification_message; null becomes an empty string.
 */
package com.yandex.passport.internal.report

internal class NotificationMessageParam(message: String?) : ReportParam {
    override val name = "notification_message"
    override val value = message ?: ""
}
