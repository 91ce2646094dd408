package unnamed

import java.util.concurrent.ConcurrentLinkedQueue

/**
 * A LockerClientLogger that keeps the locker client's log lines until Dart fetches them.
 */
class ApiLogBuffer : LockerClientLogger {
    private val lines = ConcurrentLinkedQueue<String>()

    override fun info(msg: String) {
        lines.add("I: $msg")
    }

    override fun warn(msg: String) {
        lines.add("W: $msg")
    }

    override fun error(msg: String, e: Throwable) {
        lines.add("E: $msg: $e")
    }

    override fun debug(msg: String) {
        lines.add("D: $msg")
    }

    /** The oldest line not yet taken, or null. */
    fun pollLine(): String? = lines.poll()

    fun clear() = lines.clear()
}
