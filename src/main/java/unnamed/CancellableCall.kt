package unnamed

/** A request or subscription in flight that the caller may cancel. */
fun interface CancellableCall {
    fun cancel()

    companion object {
        private val EMPTY = CancellableCall {}

        /** A call that has nothing to cancel. */
        @JvmStatic
        fun empty(): CancellableCall = EMPTY
    }
}

/** A call whose cancel runs [onCancel]. */
fun cancellableCall(onCancel: () -> Unit): CancellableCall = CancellableCall(onCancel)
