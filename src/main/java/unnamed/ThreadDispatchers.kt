package unnamed

fun mainThreadDispatcher(): Pi1 {
    // Binds to whichever thread calls this, not necessarily the main thread.
    return ZB(Thread.currentThread())
}
