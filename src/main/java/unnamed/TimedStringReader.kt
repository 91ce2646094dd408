package unnamed

/**
 * Adds a string read bounded by a timeout to Delayer.
 */
interface TimedStringReader : Delayer {
    fun readWithTimeout(timeout: Long): String
}
