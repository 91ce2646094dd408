/*
 * Holds the launcher a default permission requester must be given, plus an interceptor and a
 * requester wrapper that fall back to their dummy() instances when omitted.
 */
package com.yandex.quark.permission.impl

import com.yandex.quark.permission.impl.interceptor.PermissionInterceptor
import com.yandex.quark.permission.impl.launcher.PermissionRequestLauncher
import com.yandex.quark.permissions.PermissionRequesterWrapper

data class DefaultPermissionRequesterArgs(
    val permissionLauncher: PermissionRequestLauncher,

    val permissionInterceptor: PermissionInterceptor = PermissionInterceptor.dummy(),
    val permissionRequesterWrapper: PermissionRequesterWrapper = PermissionRequesterWrapper.dummy(),
)
