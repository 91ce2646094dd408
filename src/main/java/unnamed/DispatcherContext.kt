package unnamed

import android.os.Handler
import android.os.HandlerThread

internal sealed class DispatcherContext {
    abstract val dispatcher: Bl0
    abstract val strategy: ThreadingProvider

    data class HandlerContext(
        val thread: HandlerThread,
        val handler: Handler,
        override val dispatcher: Bl0,
        override val strategy: ThreadingProvider) : DispatcherContext() {

        override fun toString(): String =
            "Handler(thread=$thread, handler=$handler, dispatcher=$dispatcher, strategy=$strategy)"
    }

    class SingleThreadContext protected constructor() : DispatcherContext() {
        private lateinit var name: String
        /**
         * Narrows dispatcher to Lj1. All three lateinit fields must be set before equals, hashCode
         * or toString, which throw otherwise.
         */
        override lateinit var dispatcher: Lj1
        override lateinit var strategy: ThreadingProvider

        /**
         * Compares the same three fields hashCode uses, so equal contexts hash equally.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SingleThreadContext) return false
            if (name != other.name) return false
            if (dispatcher != other.dispatcher) return false
            if (strategy != other.strategy) return false
            return true
        }

        override fun hashCode(): Int =
            (name.hashCode() * 31 + dispatcher.hashCode()) * 31 + strategy.hashCode()

        override fun toString(): String =
            "SingleThreadContext(name=$name, dispatcher=$dispatcher, strategy=$strategy)"
    }
}
