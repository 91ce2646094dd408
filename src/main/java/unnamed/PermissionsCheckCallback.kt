/*
 * Callback for permission checks: it receives the denied, granted and needed lists after a check,
 * and the needed list when permissions are requested.
 */
package unnamed

interface PermissionsCheckCallback {

    fun onPermissionsChecked(
        deniedPermissions: List<String>,
        grantedPermissions: List<String>,
        needPermissions: List<String>,
    )

    fun onPermissionsRequested(needPermissions: List<String>)
}
