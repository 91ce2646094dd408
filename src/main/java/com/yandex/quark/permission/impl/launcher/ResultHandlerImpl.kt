/*
 * Converts a raw name-to-granted map into PermissionGrant objects for one callback, then signals
 * completion through onResultHandled.
 */
package com.yandex.quark.permission.impl.launcher

import com.yandex.quark.permissions.PermissionCallback
import com.yandex.quark.permissions.PermissionGrant

internal class ResultHandlerImpl(
    private val callback: PermissionCallback,
    private val onResultHandled: () -> Unit,
) : ResultHandlerStorage.ResultHandler {

    /**
     * Each name gives one grant. An empty map gives the callback an empty list.
     */
    override fun handle(result: Map<String, Boolean>) {
        // Grants follow the map's iteration order, and filterNotNull drops only null mappings,
        // which the shown mapper never produces.
        callback.obtainPermissionRequestResult(
            result.map { entry ->
                entry.key
                    .fromManifestPermission()
                    ?.let { permission ->
                        PermissionGrant(
                            type = permission,
                            isGranted = entry.value
                        )
                    }
            }.filterNotNull()
        )
        // Runs only after the callback returns normally, so a throwing callback skips it.
        onResultHandled()
    }
}
