/*
 * Normalizes any Permission to one of six known permission objects by comparing its Android
 * manifest name. Any other name yields UndefinedAndroidPermission with an empty name, so the
 * original manifest string is not carried over. toDeviceStateNameOrNull uses this as a fallback
 * when the permission passed in is not itself a key in knownByAlice.
 */
package com.yandex.quark.contracts.internal.alice.scenario.permissions

import com.yandex.quark.permission.kinds.AccessFineLocationPermission
import com.yandex.quark.permission.kinds.PostNotificationPermission
import com.yandex.quark.permission.kinds.ReadCalendarPermission
import com.yandex.quark.permission.kinds.ReadContactsPermission
import com.yandex.quark.permission.kinds.ScheduleExactAlarmPermission
import com.yandex.quark.permission.kinds.UndefinedAndroidPermission
import com.yandex.quark.permission.kinds.WriteCalendarPermission
import com.yandex.quark.permissions.Permission

internal object AndroidPermissionMapper {
    fun map(permissionToMap: Permission): Permission {
        // Matching is by exact string. The permission object passed in is never returned as is.
        return when (permissionToMap.toAndroidManifestPermission()) {
            "android.permission.READ_CALENDAR" -> ReadCalendarPermission
            "android.permission.POST_NOTIFICATIONS" -> PostNotificationPermission
            "android.permission.ACCESS_FINE_LOCATION" -> AccessFineLocationPermission
            "android.permission.WRITE_CALENDAR" -> WriteCalendarPermission
            "android.permission.SCHEDULE_EXACT_ALARM" -> ScheduleExactAlarmPermission
            "android.permission.READ_CONTACTS" -> ReadContactsPermission
            else -> UndefinedAndroidPermission("")
        }
    }
}
