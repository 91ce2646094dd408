/*
 * Events for an authorization URL request: its start, its success and its error, each a child of
 * the get_authorization_url group.
 */
package com.yandex.passport.internal.report

internal object GetAuthorizationUrlEvent : ReportEvent(subdomain = "get_authorization_url") {
    object GetAuthorizationUrlSuccess : ReportEvent(parent = GetAuthorizationUrlEvent, subdomain = "success")
    object GetAuthorizationUrlError : ReportEvent(parent = GetAuthorizationUrlEvent, subdomain = "error")
    object GetAuthorizationUrlStarted : ReportEvent(parent = GetAuthorizationUrlEvent, subdomain = "started")
}
