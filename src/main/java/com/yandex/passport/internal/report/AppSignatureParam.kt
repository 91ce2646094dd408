/*
 * Reports the given signature string unchanged under the parameter name app_signature.
 */
package com.yandex.passport.internal.report

internal class AppSignatureParam(value: String) : ReportParam {
    override val name = "app_signature"
    override val value = value
}
