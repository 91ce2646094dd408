package unnamed

/** What a layout parser works in: where its errors go (written from the parsers, which read only [logger]). */
interface ParsingContext {
    val logger: ParsingLogger
}

/** Receives the errors met while parsing a layout that do not stop it. */
fun interface ParsingLogger {
    fun logError(e: Exception)
}
