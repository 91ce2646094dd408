/*
 * Builds a kotlinx.serialization JSON lexer over a CharBufferReader, reaching internal library
 * classes through these file annotations. The lexer variant that accepts comments is chosen only
 * when the Json configuration allows comments.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(kotlinx.serialization.json.internal.JsonFriendModuleApi::class)

package unnamed

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.internal.ReaderJsonLexer
import kotlinx.serialization.json.internal.ReaderJsonLexerWithComments

internal object ReaderFactory {
    @JvmStatic
    fun createReader(
        jsonCodec: Json,
        charBufferReader: CharBufferReader,
        charArray: CharArray = CharBufferPool.obtain()
    ): ReaderJsonLexer {
        return if (!jsonCodec.configuration.allowComments) {
            ReaderJsonLexer(CharBufferJsonReader(charBufferReader), charArray)
        } else {
            ReaderJsonLexerWithComments(CharBufferJsonReader(charBufferReader), charArray)
        }
    }
}
