/*
 * Keeps a changeable set of interceptors and routes each permission to the first member that wants
 * it; registerInterceptor adds a member and returns a Disposable that removes it again. Each query
 * copies the set to a list under the set's own lock, then calls members on that copy, so
 * concurrent registration cannot disturb iteration and no lock is held across the suspending
 * intercept call.
 */
package com.yandex.quark.permission.impl.interceptor

import com.yandex.quark.permission.impl.interceptor.context.PermissionInterceptorContext
import com.yandex.quark.permissions.Permission
import com.yandex.quark.permissions.PermissionGrant
import com.yandex.quark.utils.Disposable

import java.util.Collections

internal class DynamicPermissionInterceptorImpl(
    initialInterceptors: Iterable<PermissionInterceptor> = emptyList(),
) : DynamicPermissionInterceptor {

    /**
     * toMutableSet builds a LinkedHashSet, so members are asked in insertion order; registering
     * the same instance twice keeps a single entry, which one dispose removes.
     */
    private val interceptors = Collections.synchronizedSet<PermissionInterceptor>(
        initialInterceptors.toMutableSet(),
    )

    override fun registerInterceptor(interceptor: PermissionInterceptor): Disposable {
        interceptors += interceptor
        return Disposable { interceptors -= interceptor }
    }

    override suspend fun intercept(
        permission: Permission,
        context: PermissionInterceptorContext,
    ): PermissionGrant {
        // The first interceptor that wants the permission handles it
        val interceptor = synchronized(interceptors) { interceptors.toList() }.firstOrNull {
            it.wantsIntercept(permission, context)
        } ?: return PermissionGrant(permission)
        return interceptor.intercept(permission, context)
    }

    override fun wantsIntercept(
        permission: Permission,
        context: PermissionInterceptorContext,
    ): Boolean = synchronized(interceptors) { interceptors.toList() }.any { it.wantsIntercept(permission, context) }
}
