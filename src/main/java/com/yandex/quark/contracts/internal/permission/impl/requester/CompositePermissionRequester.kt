/*
 * Narrows each permission request through a changeable list of middleware filters, then hands what
 * remains to one main requester together with the caller's callback. Middlewares added or removed
 * at runtime apply to later requests, in insertion order.
 */
package com.yandex.quark.contracts.internal.permission.impl.requester

import com.yandex.quark.annotations.InternalApi
import com.yandex.quark.dependencies.PermissionCheckerMiddleware
import com.yandex.quark.permissions.Permission
import com.yandex.quark.permissions.PermissionCallback
import com.yandex.quark.permissions.PermissionRequester

@InternalApi
public class CompositePermissionRequester internal constructor(
    private val mainRequester: PermissionRequester,
    middlewares: List<PermissionCheckerMiddleware> = listOf(),
) : PermissionRequester {

    private val middlewares: MutableList<PermissionCheckerMiddleware> = middlewares.toMutableList()

    public fun addMiddleware(middleware: PermissionCheckerMiddleware) {
        middlewares.add(middleware)
    }

    public fun removeMiddleware(middleware: PermissionCheckerMiddleware) {
        middlewares.remove(middleware)
    }

    override fun requestPermissionList(permissions: List<Permission>, callback: PermissionCallback) {
        // Each middleware receives the list returned by the one before it, starting with the
        // caller's list. For example, [A, B, C] passed through a filter that drops C and then one
        // that drops A reaches the main requester as [B].
        val requestedPermissions = middlewares.fold(permissions) { requestedPermissions, middleware ->
            middleware.filterPermissionsRequest(requestedPermissions)
        }

        mainRequester.requestPermissionList(requestedPermissions, callback)
    }
}
