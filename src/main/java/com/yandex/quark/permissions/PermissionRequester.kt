/*
 * Asks for permissions and sends the outcome to a PermissionCallback.
 */
package com.yandex.quark.permissions

interface PermissionRequester {
    fun requestPermissionList(permissions: List<Permission>, callback: PermissionCallback)

    fun requestSinglePermission(permission: Permission, callback: PermissionCallback) {
        // A single permission is sent as a one-item list.
        requestPermissionList(listOf(permission), callback)
    }
}
