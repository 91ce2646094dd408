/*
 * Permission launcher that never shows a request.
 */
package com.yandex.quark.fakes

import com.yandex.quark.permission.impl.launcher.PermissionRequestLauncher
import com.yandex.quark.permissions.PermissionCallback

class FakePermissionRequestLauncher : PermissionRequestLauncher {
    /**
     * Calls back synchronously, before put returns, with an empty grant list; handle and
     * launchPermissionRequest do nothing.
     */
    override fun put(callback: PermissionCallback) {
        callback.obtainPermissionRequestResult(emptyList())
    }

    override fun handle(result: Map<String, Boolean>) {}

    override fun launchPermissionRequest(permission: Array<String>) {}
}
