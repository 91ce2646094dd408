/*
 * Logging contract with info and debug levels, plus a formatted message with one argument.
 */
package unnamed

interface MessageLogger {
    fun info(message: String?)
    fun debug(message: String?)
    fun logFormatted(format: String?, arg: Any?)
}
