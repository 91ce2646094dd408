/*
 * Turns the callback-based PermissionRequestLauncher into a suspending call. It registers a
 * callback that resumes the coroutine with the grants, then launches the request with the
 * permissions' Android manifest names. The callback is put in place before the launch.
 */
package com.yandex.quark.contracts.internal.permission.impl.launcher

import com.yandex.quark.permission.impl.launcher.PermissionRequestLauncher
import com.yandex.quark.permissions.Permission
import com.yandex.quark.permissions.PermissionCallback
import com.yandex.quark.permissions.PermissionGrant
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

internal suspend fun PermissionRequestLauncher.launchPermissionRequest(
    permissions: List<Permission>,
): List<PermissionGrant> = suspendCoroutine { continuation ->
    put(object : PermissionCallback {
        override fun obtainPermissionRequestResult(grants: List<PermissionGrant>) {
            continuation.resume(grants)
        }
    })
    launchPermissionRequest(permissions.map { it.toAndroidManifestPermission() }.toTypedArray())
}
