/*
 * Wraps a certificate parsing exception as a parse failure whose text includes the full stack
 * trace.
 */
package unnamed

import java.security.cert.CertificateParsingException

data class CertParseFailure(
    val exception: CertificateParsingException
): ParseResult.ParseFailure() {
    override fun toString(): String {
        return "Error parsing cert with: ${exception.stackTraceToString()}"
    }
}
