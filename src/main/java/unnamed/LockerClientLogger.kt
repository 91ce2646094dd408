/*
 * Logger with four levels, where only errors carry a Throwable.
 */
package unnamed

interface LockerClientLogger {
    fun info(msg: String)

    fun warn(msg: String)

    fun error(msg: String, e: Throwable)

    fun debug(msg: String)
}
