/*
 * Outlet for analytics: typed events, thrown errors, and custom events named by a string with
 * optional string parameters.
 */
package com.yandex.passport.sloth.dependencies

import com.yandex.passport.sloth.SlothMetricaEvent

interface ReportDelegate {
    fun reportEvent(event: SlothMetricaEvent)
    fun reportError(throwable: Throwable)
    fun reportCustomEvent(identifier: String, params: Map<String, String>?)
}
