package unnamed

import com.yandex.alicekit.core.permissions.Permission

/** Builds a [PermissionRequest]: a request code and the permissions it asks for. */
class PermissionRequestBuilder {
    private var requestCode = 0
    private val permissions = ArrayList<Permission>()

    fun requestCode(requestCode: Int): PermissionRequestBuilder = apply { this.requestCode = requestCode }

    fun addPermission(permission: Permission): PermissionRequestBuilder = apply { permissions += permission }

    fun build(): PermissionRequest = PermissionRequest(requestCode, permissions.toList(), emptyList(), 0, null)
}
