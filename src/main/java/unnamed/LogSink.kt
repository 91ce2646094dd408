/*
 * Contract for a log destination that declares a minPriority and receives tagged messages with an
 * optional throwable.
 */
package unnamed

interface LogSink {
    val minPriority: Int
    fun log(tag: String, priority: Int, message: String?, throwable: Throwable?)
}
