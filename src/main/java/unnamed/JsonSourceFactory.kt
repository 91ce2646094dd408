package unnamed

fun fromConfiguration(json: JsonCodec, source: String): AbstractJsonLexer {
    // The lenient lexer is chosen only when getProtobufSerializer() is true; otherwise the strict
    // AbstractJsonLexer is used.
    return if (!json.getConfiguration().getProtobufSerializer()) AbstractJsonLexer(source) else LenientJsonLexer(source)
}
