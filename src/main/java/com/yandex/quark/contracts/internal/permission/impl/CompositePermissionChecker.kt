/*
 * Combines a main permission checker with an ordered, mutable chain of middlewares. The main
 * checker produces the grants, and each grant then passes through every middleware in list order,
 * each middleware receiving the previous one's output.
 */
package com.yandex.quark.contracts.internal.permission.impl

import com.yandex.quark.annotations.InternalApi
import com.yandex.quark.dependencies.PermissionCheckerMiddleware
import com.yandex.quark.permissions.Permission
import com.yandex.quark.permissions.PermissionChecker
import com.yandex.quark.permissions.PermissionGrant
import java.util.concurrent.CopyOnWriteArrayList

@InternalApi
public class CompositePermissionChecker(
    private val mainChecker: PermissionChecker,
    middlewares: List<PermissionCheckerMiddleware> = emptyList()
) : PermissionChecker {

    /**
     * Copied into a CopyOnWriteArrayList, so middlewares can be added or removed while a check is
     * iterating; a running fold keeps the snapshot it started with.
     */
    private val middlewares = CopyOnWriteArrayList(middlewares)

    public fun addMiddleware(middleware: PermissionCheckerMiddleware) {
        this.middlewares.add(middleware)
    }

    public fun removeMiddleware(middleware: PermissionCheckerMiddleware) {
        this.middlewares.remove(middleware)
    }

    /**
     * Example: with middlewares A then B, a grant g becomes
     * B.postcheckPermission(A.postcheckPermission(g)); with no middlewares, grants are returned
     * exactly as the main checker gave them.
     */
    override fun checkPermissions(permissions: List<Permission>): List<PermissionGrant> {
        return mainChecker.checkPermissions(permissions).map { permissionGrant ->
            middlewares.fold(permissionGrant) { current: PermissionGrant, middleware: PermissionCheckerMiddleware ->
                middleware.postcheckPermission(current)
            }
        }
    }
}
