/*
 * Reports the notice screens' UI events through the event reporter it is given. Each method sends
 * one fixed event name and takes no arguments.
 */
package com.yandex.passport.internal.ui.base

import com.yandex.passport.internal.analytics.EventReporter

/**
 * The notice screens' events.
 */
class NotificationAnalyticsHelper(private val eventReporter: EventReporter) {
    fun onShow() = eventReporter.reportUiEvent("account_not_authorized.shown")
    fun onOpenLoginFlow() = eventReporter.reportUiEvent("account_not_authorized.login_flow")
    fun onCancel() = eventReporter.reportUiEvent("account_not_authorized.cancelled")
    fun onAutoLoginShown() = eventReporter.reportUiEvent("auto_login.shown")
}
