package unnamed

/** Told how sending one outgoing message ended. */
interface SendCallback {
    fun onSent()

    fun onFailed()
}
