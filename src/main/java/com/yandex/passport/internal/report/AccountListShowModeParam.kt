/*
 * Reports the account list show mode under account_list_show_mode, using the mode's own toString
 * text as the value.
 */
package com.yandex.passport.internal.report

import com.yandex.passport.api.AccountListShowMode

internal class AccountListShowModeParam(accountListShowMode: AccountListShowMode) : ReportParam {
    override val name = "account_list_show_mode"
    override val value = accountListShowMode.toString()
}
