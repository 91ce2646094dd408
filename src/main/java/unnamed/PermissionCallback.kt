package unnamed

/** Hears the answer to a permission request; it is the function PermissionManager registers for a request code. */
interface PermissionCallback : (PermissionRequestResult) -> Unit {
    fun onResult(permissionResult: PermissionRequestResult)

    override fun invoke(result: PermissionRequestResult) = onResult(result)
}
