/*
 * Describes one permission request: its code, required and optional permissions, and an
 * explanation as a resource or as text.
 */
package unnamed

import com.yandex.alicekit.core.permissions.Permission

data class PermissionRequest(
    val requestCode: Int,
    val requiredPermissions: List<Permission>,
    val optionalPermissions: List<Permission>,
    val explainMessageResId: Int,
    val explainMessage: String?
)
