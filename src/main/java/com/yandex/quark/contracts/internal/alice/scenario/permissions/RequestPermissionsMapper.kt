/*
 * Translates between permission objects, Alice device-state names and Android manifest names.
 * Alice-name lookups see only knownByAlice. Manifest-name lookups also see unknownByAlice, so
 * RecordAudioPermission resolves from its manifest name but has no device-state name. All tables
 * are built once, when the object is first used.
 */
package com.yandex.quark.contracts.internal.alice.scenario.permissions

import com.yandex.quark.permission.kinds.AccessCoarseLocationPermission
import com.yandex.quark.permission.kinds.AccessFineLocationPermission
import com.yandex.quark.permission.kinds.CallPhonePermission
import com.yandex.quark.permission.kinds.PostNotificationPermission
import com.yandex.quark.permission.kinds.ReadCalendarPermission
import com.yandex.quark.permission.kinds.ReadContactsPermission
import com.yandex.quark.permission.kinds.RecordAudioPermission
import com.yandex.quark.permission.kinds.ScheduleExactAlarmPermission
import com.yandex.quark.permission.kinds.UndefinedAndroidPermission
import com.yandex.quark.permission.kinds.WriteCalendarPermission
import com.yandex.quark.permissions.Permission

internal object RequestPermissionsMapper {

    /**
     * aliceToQuarkPermission looks up by value, so values should stay distinct. If two were equal,
     * the earlier entry in insertion order would win.
     */
    private val knownByAlice: Map<Permission, String> =
        mapOf(
            ReadContactsPermission to "read_contacts",
            CallPhonePermission to "call_phone",
            ScheduleExactAlarmPermission to "schedule_exact_alarm",
            AccessCoarseLocationPermission to "location",
            PostNotificationPermission to "post_notifications",
            AccessFineLocationPermission to "internet_connection_info",
            ReadCalendarPermission to "read_calendar",
            WriteCalendarPermission to "write_calendar",
        )

    private val unknownByAlice: List<Permission> =
        listOf(
            RecordAudioPermission,
        )

    /**
     * Each unknown permission is paired with a null name before merging. If a permission appeared
     * in both tables, the right-hand null would replace its Alice name.
     */
    private val allPermissions: List<PermissionNames> =
        (knownByAlice + unknownByAlice.associateWith { null }).map {
            (permission: Permission, deviceStateName: String?) ->
            PermissionNames(
                permission = permission,
                androidName = permission.toAndroidManifestPermission(),
                deviceStateName = deviceStateName,
            )
        }

    /**
     * This is a linear scan that returns null for unlisted names. For example, "location" gives
     * AccessCoarseLocationPermission.
     */
    fun aliceToQuarkPermission(aliceName: String): Permission? =
        knownByAlice.entries.firstOrNull { it.value == aliceName }?.key

    /**
     * An unmatched name is wrapped in UndefinedAndroidPermission, keeping the given string.
     */
    fun androidToQuarkPermission(androidName: String): Permission =
        allPermissions.firstOrNull { it.androidName == androidName }?.permission
            ?: UndefinedAndroidPermission(androidName)

    /**
     * A direct key lookup that returns null for RecordAudioPermission and for anything not listed.
     */
    fun toDeviceStateNameOrNull(permission: Permission): String? = knownByAlice[permission]

    data class PermissionNames(
        val permission: Permission,
        val androidName: String,
        val deviceStateName: String? = null,
    )
}
