package unnamed

/**
 * Whether debug-only logging runs; off until [setEnabled] turns it on.
 */
object DebugMode {
    @Volatile
    private var enabled = false

    fun isEnabled(): Boolean = enabled

    fun setEnabled(value: Boolean) {
        enabled = value
    }
}
