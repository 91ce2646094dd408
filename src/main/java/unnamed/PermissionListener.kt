package unnamed

/** Told the result of a permission request. */
fun interface PermissionListener {
    fun onPermissionResult(result: PermissionRequestResult)
}
