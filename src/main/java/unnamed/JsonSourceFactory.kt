@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.internal.AbstractJsonLexer
import kotlinx.serialization.json.internal.StringJsonLexer
import kotlinx.serialization.json.internal.StringJsonLexerWithComments

internal fun fromConfiguration(json: Json, source: String): AbstractJsonLexer {
    // The lenient lexer is chosen only when allowComments is true; otherwise the strict
    // StringJsonLexer is used.
    return if (!json.configuration.allowComments) StringJsonLexer(source) else StringJsonLexerWithComments(source)
}
