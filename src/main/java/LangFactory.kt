import java.util.concurrent.Executor
import java.util.concurrent.Executors

/** Threads for the cross-platform code: named serial executors and the scopes their tasks run in. */
object LangFactory {
    object ExecutorFactory {
        /** One thread, named, running tasks in order. */
        fun create(name: String): Executor = Executors.newSingleThreadExecutor { Thread(it, name).apply { isDaemon = true } }
    }

    /** Tasks started in a scope stop being started once it is closed. */
    class TaskScope {
        @Volatile
        private var closed = false

        fun close() {
            closed = true
        }

        fun isClosed(): Boolean = closed
    }
}
