/*
 * Reports a push id under push_id; a null id becomes an empty string.
 */
package com.yandex.passport.internal.report

internal class PushIdParam(pushId: String?) : ReportParam {
    override val name = "push_id"
    override val value = pushId ?: ""
}
