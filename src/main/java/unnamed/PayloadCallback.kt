package unnamed

/** Given a signal channel's payload when it is flushed. */
fun interface PayloadCallback<T> {
    fun onPayload(payload: T?)
}
