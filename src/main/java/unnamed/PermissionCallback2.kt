package unnamed

/**
 * Implementers handle both outcomes: a boolean result and an error with a message.
 */
interface PermissionCallback2 {
    fun onResult(granted: Boolean)

    fun onError(message: String)
}
