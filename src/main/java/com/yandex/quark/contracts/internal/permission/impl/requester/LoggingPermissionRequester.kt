/*
 * Wraps another PermissionRequester by replacing the caller's callback with its own. When the
 * wrapped requester delivers grants, each one is logged at debug level with its manifest
 * permission name and granted flag. The same list is then passed on to the original callback.
 */
package com.yandex.quark.contracts.internal.permission.impl.requester

import com.yandex.quark.annotations.InternalApi
import com.yandex.quark.contracts.internal.permission.TAG
import com.yandex.quark.logger.Logger
import com.yandex.quark.permissions.Permission
import com.yandex.quark.permissions.PermissionCallback
import com.yandex.quark.permissions.PermissionGrant
import com.yandex.quark.permissions.PermissionRequester

@InternalApi
public class LoggingPermissionRequester internal constructor(
    private val wrappee: PermissionRequester,
    private val logger: Logger,
) : PermissionRequester {

    override fun requestPermissionList(permissions: List<Permission>, callback: PermissionCallback) {
        return wrappee.requestPermissionList(permissions) { grants: List<PermissionGrant> ->
            grants.forEach { permissionGrant: PermissionGrant ->
                logger.debug(
                    TAG, "Requested permission ${permissionGrant.type.toAndroidManifestPermission()}, granted: " +
                        permissionGrant.isGranted
                )
            }
            // The caller receives the result only after every grant in the batch has been logged.
            callback.obtainPermissionRequestResult(grants)
        }
    }
}
