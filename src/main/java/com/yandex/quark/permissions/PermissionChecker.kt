/*
 * Reports the current grant state of permissions without asking the user.
 */
package com.yandex.quark.permissions

interface PermissionChecker {
    fun checkPermissions(permissions: List<Permission>): List<PermissionGrant>

    fun checkPermission(permission: Permission): PermissionGrant {
        // If the list returned is empty, first() throws NoSuchElementException.
        return checkPermissions(listOf(permission)).first()
    }
}
