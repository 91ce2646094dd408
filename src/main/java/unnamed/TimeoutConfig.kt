/*
 * Map command carrying a timeout in milliseconds.
 */
package unnamed

class TimeoutConfig(val timeoutMs: Long) : MapCommand
