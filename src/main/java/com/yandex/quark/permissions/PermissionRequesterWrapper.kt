/*
 * Wraps a requester in another requester; dummy() returns one that does nothing.
 */
package com.yandex.quark.permissions

interface PermissionRequesterWrapper {
    fun wrap(permissionRequester: PermissionRequester): PermissionRequester
    companion object {
        fun dummy(): PermissionRequesterWrapper = DummyPermissionRequesterWrapper()
    }
}
