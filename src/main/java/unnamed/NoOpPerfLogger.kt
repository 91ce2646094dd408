package unnamed

/** The performance logger that logs nothing: it hands the promise back as it is. */
class NoOpPerfLogger : EventPromiseBridge {
    override fun <T> attachEventPromise(eventName: String, promise: Promise<T>): Promise<T> = promise
}
