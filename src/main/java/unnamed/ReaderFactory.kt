package unnamed

object ReaderFactory {
    @JvmStatic
    fun createReader(
        jsonCodec: JsonCodec,
        charBufferReader: CharBufferReader,
        charArray: CharArray = CharBufferPool.instance.obtain()
    ): ReaderLexer {
        // The configuration picks the lexer; both get the same reader and buffer.
        return if (!jsonCodec.configuration.useAlternateLexer()) {
            ReaderLexer(charBufferReader, charArray)
        } else {
            AlternateReaderLexer(charBufferReader, charArray)
        }
    }
}
