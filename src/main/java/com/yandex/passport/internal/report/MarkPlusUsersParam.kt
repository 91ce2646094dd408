/*
 * Reports the mark_plus_users flag as the text true or false.
 */
package com.yandex.passport.internal.report

internal class MarkPlusUsersParam(markPlusUsers: Boolean) : ReportParam {
    override val name = "mark_plus_users"
    override val value = markPlusUsers.toString()
}
