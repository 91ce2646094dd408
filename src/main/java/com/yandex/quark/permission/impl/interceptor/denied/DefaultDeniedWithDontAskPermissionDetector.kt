/*
 * Decides whether a permission was permanently denied by combining the activity's grant check, the
 * rationale flag and the record of earlier requests.
 */
package com.yandex.quark.permission.impl.interceptor.denied

import android.app.Activity
import android.content.pm.PackageManager.PERMISSION_GRANTED

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.yandex.quark.permissions.Permission
import com.yandex.quark.utils.Provider

/**
 * Default implementation to detect if one of permissions is denied with selected "Don't ask again" checkbox
 * @param activityProvider provides current active activity.
 */
internal class DefaultDeniedWithDontAskPermissionDetector(
    private val activityProvider: Provider<Activity>,
    private val permissionRequestedAtLeastOnce: (Permission) -> Boolean
) : DeniedWithDontAskPermissionDetector {

    override fun detect(permission: Permission): Boolean {
        // With no activity, nothing can be checked, so the permission is reported as not denied.
        val activity = activityProvider.invoke() ?: return false
        val permissionGranted = ContextCompat.checkSelfPermission(
            activity,
            permission.toAndroidManifestPermission()
        ) == PERMISSION_GRANTED
        val permissionMustBeExplained = ActivityCompat.shouldShowRequestPermissionRationale(
            activity,
            permission.toAndroidManifestPermission()
        )
        // Rationale is false both before the first request and after a permanent denial, so the
        // earlier-request check tells the two apart. For example, a permission that is not
        // granted, has no rationale and was never asked gives false.
        return !permissionGranted &&
                !permissionMustBeExplained &&
                permissionRequestedAtLeastOnce(permission)
    }
}
