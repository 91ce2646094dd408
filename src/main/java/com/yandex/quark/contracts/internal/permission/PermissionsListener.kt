/*
 * Declares a callback that receives one permission grant after a permission check completes.
 */
package com.yandex.quark.contracts.internal.permission

import com.yandex.quark.annotations.InternalApi
import com.yandex.quark.permissions.PermissionGrant

@InternalApi
public interface PermissionsListener {
    public fun onPermissionRequestComplete(permissionGrant: PermissionGrant)
}
