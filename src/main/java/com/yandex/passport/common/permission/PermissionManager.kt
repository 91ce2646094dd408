package com.yandex.passport.common.permission

import android.content.Context
import android.content.pm.PackageManager

/** The Android permissions the SDK checks. */
enum class Permission(val value: String) {
    INTERNET(android.Manifest.permission.INTERNET),
    WAKE_LOCK(android.Manifest.permission.WAKE_LOCK),
}

/**
 * Whether the host app holds a permission.
 */
class PermissionManager(private val context: Context) {
    fun check(permission: Permission): Boolean =
        context.checkSelfPermission(permission.value) == PackageManager.PERMISSION_GRANTED
}
