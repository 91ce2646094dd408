package unnamed

/**
 * The outcome of parsing a certificate-transparency structure; each failure state (such as
 * MalformedSignatureState) extends ParseFailure.
 */
sealed class ParseResult {
    open class ParseFailure : ParseResult()
}
