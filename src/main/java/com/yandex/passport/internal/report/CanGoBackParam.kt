/*
 * Reports whether back navigation is possible under the key can_go_back, with the value "true" or
 * "false".
 */
package com.yandex.passport.internal.report

private const val CAN_GO_BACK_PARAM_NAME = "can_go_back"

internal class CanGoBackParam(canGoBack: Boolean) : ReportParam {

    override val name: String = CAN_GO_BACK_PARAM_NAME

    override val value: String = canGoBack.toString()
}
