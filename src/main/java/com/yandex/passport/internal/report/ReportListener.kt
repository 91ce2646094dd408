/*
 * Receives reported events, with their parameter maps, and reported errors. Unlike the other types
 * here, it is public.
 */
package com.yandex.passport.internal.report

interface ReportListener {

    fun reportEvent(eventName: String, params: Map<String, Any>)

    fun reportError(error: ReportError)
}
