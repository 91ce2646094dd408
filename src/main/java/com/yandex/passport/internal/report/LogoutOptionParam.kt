/*
 * Reports the given logout option string unchanged under logout_option.
 */
package com.yandex.passport.internal.report

internal class LogoutOptionParam(value: String) : ReportParam {
    override val name = "logout_option"
    override val value = value
}
