/*
 * Combines several interceptors into one that routes each permission to the first interceptor, in
 * list order, whose wantsIntercept returns true.
 */
package com.yandex.quark.permission.impl.interceptor

import com.yandex.quark.permission.impl.interceptor.context.PermissionInterceptorContext
import com.yandex.quark.permissions.Permission
import com.yandex.quark.permissions.PermissionGrant

internal class CompositePermissionInterceptor(
    private val interceptors: List<PermissionInterceptor>,
) : PermissionInterceptor {

    override suspend fun intercept(
        permission: Permission,
        context: PermissionInterceptorContext,
    ): PermissionGrant {
        // The first interceptor that wants the permission handles it
        val interceptor = interceptors.firstOrNull {
            it.wantsIntercept(permission, context)
        } ?: return PermissionGrant(permission)
        return interceptor.intercept(permission, context)
    }

    /**
     * An empty list yields false, matching the pass-through branch in intercept.
     */
    override fun wantsIntercept(
        permission: Permission,
        context: PermissionInterceptorContext,
    ): Boolean = interceptors.any {
        it.wantsIntercept(permission, context)
    }
}
