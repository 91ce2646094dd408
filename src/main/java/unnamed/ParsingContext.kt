package unnamed

/**
 * What a layout parser works in (written from the parsers): where its errors go, and whether a
 * template's properties may be overridden by the templates and data that use it.
 */
interface ParsingContext {
    val logger: ParsingLogger
    val allowPropertyOverride: Boolean

    /** The context that collects the errors of reading one property. */
    fun asErrorSink(): ParsingContext
}

/** Receives the errors met while parsing a layout that do not stop it. */
fun interface ParsingLogger {
    fun logError(e: Exception)
}
