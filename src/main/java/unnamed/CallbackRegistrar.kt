package unnamed


/**
 * Accepts the callbacks to use
 */
interface CallbackRegistrar {
    /**
     * Takes a single non-null Screen.Callbacks object.
     */
    fun setCallbacks(callbacks: Screen.Callbacks)
}
