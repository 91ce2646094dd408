/*
 * Permission requesters that answer at once: each calls the callback synchronously on the calling
 * thread, before requestPermissionList returns. Injectable replies with whatever list was last
 * injected, GrantAll grants every requested permission and DenyAll denies every requested
 * permission.
 */
package com.yandex.quark.fakes

import com.yandex.quark.permissions.Permission
import com.yandex.quark.permissions.PermissionCallback
import com.yandex.quark.permissions.PermissionGrant
import com.yandex.quark.permissions.PermissionRequester

abstract class FakePermissionRequester : PermissionRequester {
    abstract override fun requestPermissionList(
        permissions: List<Permission>,
        callback: PermissionCallback
    )

    class Injectable : FakePermissionRequester() {
        // Starts empty, so without injectGrants the callback receives an empty list.
        private var grants: List<PermissionGrant> = emptyList()

        fun injectGrants(grants: List<PermissionGrant>) {
            this.grants = grants
        }

        override fun requestPermissionList(
            permissions: List<Permission>,
            callback: PermissionCallback
        ) {
            // The requested permissions are ignored: the injected list is sent as it is, even if
            // it names other permissions or has a different count.
            callback.obtainPermissionRequestResult(grants)
        }
    }

    class GrantAll : FakePermissionRequester() {
        override fun requestPermissionList(
            permissions: List<Permission>,
            callback: PermissionCallback
        ) {
            // One grant per requested permission, in order, so [A] gives [grant(A, true)].
            callback.obtainPermissionRequestResult(
                permissions.map { PermissionGrant(it, isGranted = true) }
            )
        }
    }

    class DenyAll : FakePermissionRequester() {
        override fun requestPermissionList(
            permissions: List<Permission>,
            callback: PermissionCallback
        ) {
            callback.obtainPermissionRequestResult(
                permissions.map { PermissionGrant(it, isGranted = false) }
            )
        }
    }
}
