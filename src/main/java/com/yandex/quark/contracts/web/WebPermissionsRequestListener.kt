/*
 * Suspends to answer a web page's permission request with a list of grants.
 */
package com.yandex.quark.contracts.web

import com.yandex.quark.permissions.Permission
import com.yandex.quark.permissions.PermissionGrant

interface WebPermissionsRequestListener {
	suspend fun onPermissionRequest(permissions: List<Permission>): List<PermissionGrant>
}
