/*
 * Checks permissions against the Android runtime, mapping each permission to one grant in input
 * order. The granted flag comes from the context's self-permission check, except for exact alarm
 * scheduling, which is asked of AlarmManager.
 */
package com.yandex.quark.contracts.internal.permission.impl

import android.app.AlarmManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import com.yandex.quark.permission.impl.DefaultPermissionCheckerArgs
import com.yandex.quark.permissions.Permission
import com.yandex.quark.permissions.PermissionChecker
import com.yandex.quark.permissions.PermissionGrant

/**
 * Simple implementation of permission checker; permissions granted if [Context.checkSelfPermission] returns
 * [PackageManager.PERMISSION_GRANTED]. Exact alarm scheduling is checked through [AlarmManager].
 */
public class DefaultPermissionChecker(private val args: DefaultPermissionCheckerArgs) : PermissionChecker {

    /**
     * Looked up once, at construction, from the context supplied in args.
     */
    private val alarmManager: AlarmManager = args.context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

    /**
     * canScheduleExactAlarms exists only from Android S onward, so on older versions this check
     * reports the permission as granted.
     */
    private fun checkScheduleExactAlarmPermission() =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            alarmManager.canScheduleExactAlarms()
        } else {
            true
        }

    /**
     * Every grant is built with the permission, false as its second argument, and the check result
     * as its third.
     */
    override fun checkPermissions(permissions: List<Permission>): List<PermissionGrant> {
        return permissions.map { permission ->
            PermissionGrant(
                permission,
                false,
                if (permission.toAndroidManifestPermission() == "android.permission.SCHEDULE_EXACT_ALARM") {
                    // Exact alarm scheduling is recognised by its manifest name string and routed
                    // to AlarmManager instead of checkSelfPermission.
                    checkScheduleExactAlarmPermission()
                } else {
                    args.context.checkSelfPermission(permission.toAndroidManifestPermission()) == PackageManager.PERMISSION_GRANTED
                }
            )
        }
    }
}
