package unnamed

/** Told the current flags' keys and values, so they go with the analytics that follow. */
interface FlagsEnvironmentReporter {
    fun report(keysAndValue: Map<String, String>)
}
