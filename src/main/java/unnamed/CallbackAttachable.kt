package unnamed

/**
 * A component to which callbacks can be attached.
 */
interface CallbackAttachable {
    /**
     * Attaches the specified callbacks.
     *
     * @param callbacks The callbacks to attach
     */
    fun attachCallback(callbacks: Callbacks)
}
