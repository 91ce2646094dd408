package unnamed

import com.yandex.alicekit.core.permissions.Permission

/**
 * The answer to one permission request: what was granted, what was denied, and which of the denied
 * ones the user blocked (the system will not ask again).
 */
class PermissionRequestResult(
    val requestCode: Int,
    private val granted: List<Permission>,
    private val denied: List<Permission>,
    private val blocked: List<Permission>,
) {
    fun isGranted(): Boolean = denied.isEmpty()

    fun isPermanentlyDenied(): Boolean = blocked.isNotEmpty()

    fun deniedPermissions(): List<Permission> = denied

    /** [permission] was denied but not blocked: the system still asks, so the app may tell why it needs it. */
    fun shouldShowRationale(permission: Permission): Boolean = permission in denied && permission !in blocked
}
