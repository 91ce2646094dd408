/*
 * Hook on permission handling: it can replace a grant result after a check and trim which
 * permissions go into a request.
 */
package com.yandex.quark.dependencies

import com.yandex.quark.permissions.Permission
import com.yandex.quark.permissions.PermissionGrant

interface PermissionCheckerMiddleware {
    fun postcheckPermission(prevPermissionGrant: PermissionGrant): PermissionGrant

    fun filterPermissionsRequest(permissions: List<Permission>): List<Permission>
}
