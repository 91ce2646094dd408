/*
 * One method that writes a message with its priority and tag.
 */
package unnamed

interface LogWriter {
    fun log(priority: Int, tag: String, message: String)
}
