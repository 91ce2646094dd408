package com.yandex.passport.internal.report

/** The web sign-in pages' events. */
internal object WebAmEvent : ReportEvent(subdomain = "webam") {
    /** A session cookie for the pages could not be fetched. */
    object CookieFetchError : ReportEvent(subdomain = "cookie_fetch_error", parent = WebAmEvent)
}

/** The host a web page was opened on. */
internal class HostParam(host: String) : StringParam("host", host)
