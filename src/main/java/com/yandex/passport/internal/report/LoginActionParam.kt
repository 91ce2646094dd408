/*
 * Reports a login action under login_action, using the action's own toString text as value.
 */
package com.yandex.passport.internal.report

import com.yandex.passport.api.PassportLoginAction

internal class LoginActionParam(loginAction: PassportLoginAction) : ReportParam {
    override val name = "login_action"
    override val value = loginAction.toString()
}
