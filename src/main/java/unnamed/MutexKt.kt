/*
 * Creates a Mutex, optionally locked from the start, and declares the marker symbols it uses.
 */
package unnamed

fun createMutex(locked: Boolean = false): Mutex = MutexImpl(locked)

internal val NO_OWNER: Symbol = Symbol("NO_OWNER")

private val ALREADY_LOCKED_BY_OWNER: Symbol = Symbol("ALREADY_LOCKED_BY_OWNER")
