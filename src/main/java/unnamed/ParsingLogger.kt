package unnamed

/** Receives the errors met while parsing a layout that do not stop it. */
fun interface ParsingLogger {
    fun logError(e: Exception)

    companion object {
        /** Writes each error to the app's log (ParserHolder's default context). */
        val LOG = ParsingLogger { e -> Logger.logError("ParsingLogger", e.message ?: e.toString(), e) }
    }
}
