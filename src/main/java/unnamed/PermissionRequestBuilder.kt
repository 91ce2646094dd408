package unnamed

import com.yandex.alicekit.core.permissions.Permission

/** Builds a [PermissionRequest]: a request code, the permissions it asks for and why. */
class PermissionRequestBuilder {
    private var requestCode = 0
    private val permissions = ArrayList<Permission>()
    private var message = 0

    fun requestCode(requestCode: Int): PermissionRequestBuilder = apply { this.requestCode = requestCode }

    fun addPermission(permission: Permission): PermissionRequestBuilder = apply { permissions += permission }

    /** The text that explains why the permission is asked for. */
    fun message(messageResId: Int): PermissionRequestBuilder = apply { message = messageResId }

    fun build(): PermissionRequest = PermissionRequest(requestCode, permissions.toList(), emptyList(), message, null)
}
