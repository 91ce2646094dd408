/*
 * Wraps a caller-supplied string, unchanged, as the report parameter named action.
 */
package com.yandex.passport.internal.report

internal class ActionParam(value: String) : ReportParam {
    override val name = "action"
    override val value = value

}
