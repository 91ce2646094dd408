/*
 * Decorates a permission checker: results come unchanged from the wrapped checker, and each
 * returned grant is logged at debug level under the permissions TAG.
 */
package com.yandex.quark.contracts.internal.permission

import com.yandex.quark.annotations.InternalApi
import com.yandex.quark.logger.Logger
import com.yandex.quark.permissions.Permission
import com.yandex.quark.permissions.PermissionChecker
import com.yandex.quark.permissions.PermissionGrant

@InternalApi
public class LoggingPermissionChecker(
    private val wrappee: PermissionChecker,
    private val logger: Logger
) : PermissionChecker {

    /**
     * The log line uses each grant's own type and isGranted, not the request list, so an empty
     * result logs nothing; the list is returned as it is.
     */
    override fun checkPermissions(permissions: List<Permission>): List<PermissionGrant> {
        return wrappee.checkPermissions(permissions).also {
            it.forEach { permission ->
                logger.debug(TAG, "Checked permission ${permission.type.toAndroidManifestPermission()}, granted: ${permission.isGranted}")
            }
        }
    }
}
