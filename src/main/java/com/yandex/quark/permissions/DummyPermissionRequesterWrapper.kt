/*
 * Passes the given requester through unchanged, adding no extra behaviour.
 */
package com.yandex.quark.permissions

class DummyPermissionRequesterWrapper : PermissionRequesterWrapper {

    override fun wrap(permissionRequester: PermissionRequester): PermissionRequester {
        return permissionRequester
    }
}
