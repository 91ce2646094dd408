package unnamed

/** Helpers over [CancellableCall]. */
object Cancelables {
    /** A handle whose close() cancels [call]. */
    @JvmStatic
    fun toDisposable(call: CancellableCall): Disposable = Subscription { call.cancel() }
}
