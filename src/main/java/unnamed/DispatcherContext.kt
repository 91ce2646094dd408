/*
 * Models the two ways a coroutine dispatcher can be bound to a thread, each paired with a
 * ThreadingProvider strategy. HandlerContext is a data class that carries a HandlerThread and its
 * Handler. SingleThreadContext holds an executor-backed dispatcher and compares by value through
 * hand-written equals and hashCode.
 */
package unnamed

import android.os.Handler
import android.os.HandlerThread
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ExecutorCoroutineDispatcher

internal sealed class DispatcherContext {
    abstract val dispatcher: CoroutineDispatcher
    abstract val strategy: ThreadingProvider

    data class HandlerContext(
        val thread: HandlerThread,
        val handler: Handler,
        override val dispatcher: CoroutineDispatcher,
        override val strategy: ThreadingProvider) : DispatcherContext() {

        /**
         * Prints the label Handler instead of the class name a data class would use.
         */
        override fun toString(): String =
            "Handler(thread=$thread, handler=$handler, dispatcher=$dispatcher, strategy=$strategy)"
    }

    class SingleThreadContext protected constructor() : DispatcherContext() {
        private lateinit var name: String
        /**
         * Narrows dispatcher to ExecutorCoroutineDispatcher. All three lateinit fields must be set before equals, hashCode
         * or toString, which throw otherwise.
         */
        override lateinit var dispatcher: ExecutorCoroutineDispatcher
        override lateinit var strategy: ThreadingProvider

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SingleThreadContext) return false
            if (name != other.name) return false
            if (dispatcher != other.dispatcher) return false
            if (strategy != other.strategy) return false
            return true
        }

        /**
         * Combines the same three fields that equals compares, so equal instances get equal
         * hashes.
         */
        override fun hashCode(): Int =
            (name.hashCode() * 31 + dispatcher.hashCode()) * 31 + strategy.hashCode()

        override fun toString(): String =
            "SingleThreadContext(name=$name, dispatcher=$dispatcher, strategy=$strategy)"
    }
}
