/*
 * Receives the outcome of a permission request: onResult with whether it was granted, or onError
 * with a message.
 */
package unnamed

interface PermissionResultCallback {
    fun onResult(granted: Boolean)

    fun onError(message: String)
}
