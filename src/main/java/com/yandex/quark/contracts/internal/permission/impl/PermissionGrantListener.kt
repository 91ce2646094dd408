/*
 * Relays each completed permission grant to the modules that observe permissions: every module in
 * the list that implements PermissionObserver gets onPermissionGrant, in list order, and all other
 * modules are skipped.
 */
package com.yandex.quark.contracts.internal.permission.impl

import com.yandex.quark.annotations.InternalApi
import com.yandex.quark.contracts.QuarkModule
import com.yandex.quark.contracts.internal.permission.PermissionsListener
import com.yandex.quark.dependencies.PermissionObserver
import com.yandex.quark.permissions.PermissionGrant

@InternalApi
public class PermissionGrantListener(public val modules: List<QuarkModule>): PermissionsListener {
    override fun onPermissionRequestComplete(permissionGrant: PermissionGrant) {
        modules.forEach { quarkModule ->
            if (quarkModule is PermissionObserver) quarkModule.onPermissionGrant(permissionGrant)
        }
    }
}
