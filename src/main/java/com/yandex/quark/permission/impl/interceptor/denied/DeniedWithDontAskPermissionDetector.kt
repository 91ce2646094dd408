/*
 * Declares the permanent-denial check, with a factory that binds it to a request-history lookup
 * and a default backed by the current activity.
 */
package com.yandex.quark.permission.impl.interceptor.denied

import android.app.Activity

import com.yandex.quark.permissions.Permission
import com.yandex.quark.utils.Provider

interface DeniedWithDontAskPermissionDetector {

    fun detect(permission: Permission): Boolean

    /**
     * The factory lets callers supply the lookup on each call, as the interceptor does from its
     * context.
     */
    fun interface Factory {
        fun create(
            permissionRequestedAtLeastOnce: (Permission) -> Boolean
        ): DeniedWithDontAskPermissionDetector
    }

    companion object {
        fun default(
            activityProvider: Provider<Activity>,
            permissionRequestedAtLeastOnce: (Permission) -> Boolean
        ): DeniedWithDontAskPermissionDetector {
            return DefaultDeniedWithDontAskPermissionDetector(
                activityProvider,
                permissionRequestedAtLeastOnce
            )
        }
    }
}
