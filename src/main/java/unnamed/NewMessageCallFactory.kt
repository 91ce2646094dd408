package unnamed

/** Puts an outgoing message on its way to the backend; cancelling the call stops it. */
fun interface NewMessageCallFactory {
    fun create(message: OutgoingMessage, callback: NewMessageCallback): CancellableCall
}
