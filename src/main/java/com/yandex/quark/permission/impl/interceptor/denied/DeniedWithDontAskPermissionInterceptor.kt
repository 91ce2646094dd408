/*
 * Handles permanently denied permissions by showing a dialog that offers to open settings, then
 * reporting the grant as it stands afterwards. wantsIntercept builds a new detector from the
 * context's request history on every call. intercept runs that check again as a guard and returns
 * not granted when it declines.
 */
package com.yandex.quark.permission.impl.interceptor.denied

import com.yandex.quark.permission.impl.interceptor.PermissionInterceptor
import com.yandex.quark.permission.impl.interceptor.context.PermissionInterceptorContext
import com.yandex.quark.permission.impl.interceptor.denied.dialog.OpenSettingsDialogOpener
import com.yandex.quark.permissions.Permission
import com.yandex.quark.permissions.PermissionGrant

class DeniedWithDontAskPermissionInterceptor(
    private val dialogOpener: OpenSettingsDialogOpener,
    private val permissionAlreadyGranted: (Permission) -> Boolean,
    private val permissionDetectorFactory: DeniedWithDontAskPermissionDetector.Factory
) : PermissionInterceptor {

    override suspend fun intercept(
        permission: Permission,
        context: PermissionInterceptorContext
    ): PermissionGrant {
        if (!wantsIntercept(permission, context)) {
            return PermissionGrant(permission, false)
        }
        // The grant is read only after openDialog returns, so a change made through the dialog can
        // be seen.
        dialogOpener.openDialog(permission = permission)
        return PermissionGrant(
            permission,
            isGranted = permissionAlreadyGranted(permission)
        )
    }

    override fun wantsIntercept(
        permission: Permission,
        context: PermissionInterceptorContext
    ): Boolean {
        val permissionDetector = permissionDetectorFactory.create(
            context.permissionRequestedAtLeastOnce
        )
        // isSupported is checked first, so the detector runs only when the dialog can handle this
        // permission.
        return dialogOpener.isSupported(permission) && permissionDetector.detect(permission)
    }
}
