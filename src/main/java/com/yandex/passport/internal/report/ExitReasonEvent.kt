/*
 * A top-level exit_reason event with no child events of its own.
 */
package com.yandex.passport.internal.report

internal object ExitReasonEvent : ReportEvent(subdomain = "exit_reason")
{

}
