/*
 * Callback contract through which a component is told of a PermissionGrant.
 */
package com.yandex.quark.dependencies

import com.yandex.quark.permissions.PermissionGrant

interface PermissionObserver {
    fun onPermissionGrant(permissionGrant: PermissionGrant)
}
