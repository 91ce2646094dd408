/*
 * Reports a free-text reason under the key reason, passing it through unchanged.
 */
package com.yandex.passport.internal.report

private const val REASON_PARAM_NAME = "reason"

internal class ReasonParam(value: String) : ReportParam {

    override val name: String = REASON_PARAM_NAME

    override val value: String = value
}
