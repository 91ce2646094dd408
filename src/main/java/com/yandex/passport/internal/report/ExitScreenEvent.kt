/*
 * Events for the exit screen: when it is shown, and when continue or delete account is clicked,
 * each under exit_screen.
 */
package com.yandex.passport.internal.report

internal object ExitScreenEvent : ReportEvent(subdomain = "exit_screen") {
    object ExitScreenShow : ReportEvent(parent = ExitScreenEvent, subdomain = "show")
    object ExitScreenContinueClick : ReportEvent(parent = ExitScreenEvent, subdomain = "continue_click")
    object ExitScreenDeleteAccountClick : ReportEvent(parent = ExitScreenEvent, subdomain = "delete_account_click")
}
