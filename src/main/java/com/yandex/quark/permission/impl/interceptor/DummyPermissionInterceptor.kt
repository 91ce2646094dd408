/*
 * Interceptor that never claims a permission: wantsIntercept always returns false, and if
 * intercept is called anyway it answers with a PermissionGrant whose second argument is false.
 */
package com.yandex.quark.permission.impl.interceptor

import com.yandex.quark.permission.impl.interceptor.context.PermissionInterceptorContext
import com.yandex.quark.permissions.Permission
import com.yandex.quark.permissions.PermissionGrant

internal class DummyPermissionInterceptor : PermissionInterceptor {
    override suspend fun intercept(
        permission: Permission,
        context: PermissionInterceptorContext,
    ): PermissionGrant = PermissionGrant(permission, false)

    override fun wantsIntercept(
        permission: Permission,
        context: PermissionInterceptorContext,
    ): Boolean = false
}
