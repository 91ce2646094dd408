/*
 * Carries per-request state to interceptors: a lookup of whether a permission was already
 * requested.
 */
package com.yandex.quark.permission.impl.interceptor.context

import com.yandex.quark.permissions.Permission

data class PermissionInterceptorContext(
    val permissionRequestedAtLeastOnce: (Permission) -> Boolean
)
