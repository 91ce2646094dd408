/*
 * Defines the config event group and its loading start, success and error events, each nested
 * under config as its parent.
 */
package com.yandex.passport.internal.report

internal object ConfigEvent : ReportEvent(subdomain = "config") {
    object ConfigLoadingStart : ReportEvent(parent = ConfigEvent, subdomain = "loading_start")
    object ConfigLoadingSuccess : ReportEvent(parent = ConfigEvent, subdomain = "loading_success")
    object ConfigLoadingError : ReportEvent(parent = ConfigEvent, subdomain = "loading_error")
}
