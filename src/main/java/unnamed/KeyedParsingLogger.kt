package unnamed

import com.yandex.div.json.ParsingException

/** Passes parsing errors on, naming the template they were met in (written from DependencyGraphParser). */
class KeyedParsingLogger(private val logger: ParsingLogger, private val key: String) : ParsingLogger {
    override fun logError(e: Exception) {
        logger.logError(ParsingException("Template '$key': ${e.message}", e))
    }
}
