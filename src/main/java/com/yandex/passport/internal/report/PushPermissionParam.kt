/*
 * Reports whether push permission is enabled under the key push_permission, as "true" or "false".
 */
package com.yandex.passport.internal.report

private const val PUSH_PERMISSION_PARAM_NAME = "push_permission"

internal class PushPermissionParam(enabled: Boolean) : ReportParam {

    override val name: String = PUSH_PERMISSION_PARAM_NAME

    override val value: String = enabled.toString()
}
