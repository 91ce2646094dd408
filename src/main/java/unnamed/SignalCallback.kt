package unnamed

/** Told when a signal channel flushes (its transaction is done). */
fun interface SignalCallback {
    fun onSignal()
}
