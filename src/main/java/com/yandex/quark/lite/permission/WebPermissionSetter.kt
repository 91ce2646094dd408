/*
 * Logs the requested permission by its Android manifest name at debug level and does nothing else;
 * the enabled flag is not used.
 */
package com.yandex.quark.lite.permission

import com.yandex.quark.contracts.internal.permissions.PermissionSetter
import com.yandex.quark.logger.Logger
import com.yandex.quark.permissions.Permission

class WebPermissionSetter(private val logger: Logger) : PermissionSetter {

    override fun setPermissionGranted(permission: Permission, enabled: Boolean) {
        logger.debug(TAG, "setPermissionGranted ${permission.toAndroidManifestPermission()} called")
    }

    private companion object {
        private const val TAG = "WebPermissionSetter"
    }
}
