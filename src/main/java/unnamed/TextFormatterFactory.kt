package unnamed

/** Makes the formatters that turn the messenger's plain texts (titles, chat metadata) into styled text. */
class TextFormatterFactory {
    fun create(): TextFormatter = TextFormatter()
}
