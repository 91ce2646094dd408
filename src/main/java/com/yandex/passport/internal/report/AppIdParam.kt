/*
 * Reports the given application id unchanged under the parameter name app_id.
 */
package com.yandex.passport.internal.report

internal class AppIdParam(appId: String) : ReportParam {
    override val name = "app_id"
    override val value = appId
}
