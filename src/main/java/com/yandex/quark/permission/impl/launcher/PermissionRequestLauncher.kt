/*
 * Declares the permission launcher contract on top of ResultHandlerStorage; default() returns a
 * new PermissionRequestLauncherImpl on each call.
 */
package com.yandex.quark.permission.impl.launcher

interface PermissionRequestLauncher : ResultHandlerStorage {

    companion object {
        fun default(): PermissionRequestLauncher {
            return PermissionRequestLauncherImpl()
        }
    }

    fun launchPermissionRequest(permission: Array<String>)
}
