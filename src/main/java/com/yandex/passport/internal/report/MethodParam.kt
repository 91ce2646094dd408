/*
 * Reports the given method string unchanged under the parameter name method.
 */
package com.yandex.passport.internal.report

internal class MethodParam(value: String) : ReportParam {
    override val name = "method"
    override val value = value
}
