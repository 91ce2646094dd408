package unnamed

import java.io.Closeable

/** A handle on a listener registration or a running job: close() ends it. */
fun interface Subscription : Closeable {
    override fun close()

    companion object {
        @JvmField
        val EMPTY: Subscription = object : Subscription {
            override fun close() = Unit
        }

        @JvmField
        val NULL: Subscription = EMPTY
    }
}
