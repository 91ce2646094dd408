package unnamed

import kotlinx.coroutines.Delay
import kotlinx.coroutines.InternalCoroutinesApi

/**
 * Adds a string read bounded by a timeout to Delay.
 */
@OptIn(InternalCoroutinesApi::class)
interface TimedStringReader : Delay {
    fun readWithTimeout(timeout: Long): String
}
