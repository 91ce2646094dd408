/*
 * Contract for a named string report value; every parameter is reportable unless it overrides
 * isReportable.
 */
package com.yandex.passport.internal.report

internal interface ReportParam {
    val name: String
    val value: String
    fun isReportable(): Boolean = true
}
