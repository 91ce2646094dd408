/*
 * Extension-style wrappers that delegate to RequestPermissionsMapper. The device-state lookup
 * retries with the permission normalized by AndroidPermissionMapper.
 */
@file:JvmName("RequestPermissionsMapperKt")

package com.yandex.quark.contracts.internal.alice.scenario.permissions

import com.yandex.quark.permissions.Permission

internal fun String.aliceToQuarkPermission(): Permission? =
    RequestPermissionsMapper.aliceToQuarkPermission(this)

internal fun String.androidToQuarkPermission(): Permission =
    RequestPermissionsMapper.androidToQuarkPermission(this)

/**
 * The retry lets a different Permission instance with a known manifest name resolve, for example
 * one reporting READ_CALENDAR gives "read_calendar".
 */
internal fun Permission.toDeviceStateNameOrNull(): String? =
    RequestPermissionsMapper.toDeviceStateNameOrNull(this)
        ?: RequestPermissionsMapper.toDeviceStateNameOrNull(AndroidPermissionMapper.map(this))
