/*
 * Handles a request for the exact-alarm scheduling permission by sending the user to the matching
 * system settings screen rather than a runtime dialog. intercept first calls wantsIntercept, which
 * matches only SCHEDULE_EXACT_ALARM by its manifest name; any other permission comes back as not
 * granted. If permissionAlreadyGranted is already true, the grant is returned without opening
 * settings. Otherwise the result is whatever permissionAlreadyGranted reports once openSettings
 * returns.
 */
package com.yandex.quark.permission.impl.interceptor.alarm

import android.Manifest
import android.annotation.SuppressLint

import com.yandex.quark.permission.impl.interceptor.PermissionInterceptor
import com.yandex.quark.permission.impl.interceptor.context.PermissionInterceptorContext
import com.yandex.quark.permissions.Permission
import com.yandex.quark.permissions.PermissionGrant
import com.yandex.quark.utils.Const
import com.yandex.quark.utils.Result
import com.yandex.quark.utils.settings.SystemSettingsOpener
import com.yandex.quark.utils.settings.SystemSettingsType

class ScheduleExactAlarmPermissionInterceptor(
    private val settingsOpener: SystemSettingsOpener,
    private val permissionAlreadyGranted: Const<Boolean>
) : PermissionInterceptor {

    override suspend fun intercept(
        permission: Permission,
        context: PermissionInterceptorContext
    ): PermissionGrant {
        if (!wantsIntercept(permission, context)) {
            return PermissionGrant(permission, false)
        }
        // currentValue is read here and again after settings, so a change the user makes on that
        // screen is picked up.
        if (permissionAlreadyGranted.currentValue) {
            return PermissionGrant(
                permission,
                isGranted = true
            )
        } else {
            return PermissionGrant(
                permission,
                // openSettings returns when the user leaves the screen, or at once when it cannot
                // open it; either way the grant is read again after it.
                isGranted = when (settingsOpener.openSettings(SystemSettingsType.SCHEDULE_EXACT_ALARM_SETTINGS)) {
                    is Result.Success -> permissionAlreadyGranted.currentValue
                    is Result.Failure -> permissionAlreadyGranted.currentValue
                }
            )
        }
    }

    /**
     * The manifest constant is a plain string inlined at compile time, so this comparison does not
     * depend on the device's API level.
     */
    @SuppressLint("InlinedApi")
    override fun wantsIntercept(
        permission: Permission,
        context: PermissionInterceptorContext
    ): Boolean = permission.toAndroidManifestPermission() == Manifest.permission.SCHEDULE_EXACT_ALARM
}
