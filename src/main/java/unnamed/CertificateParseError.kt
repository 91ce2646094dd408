/*
 * Wraps an IOException from ASN.1 certificate parsing as a ParseFailure whose text includes the
 * full stack trace.
 */
package unnamed

import java.io.IOException

data class CertificateParseError(val exception: IOException) : ParseResult.ParseFailure() {
    override fun toString(): String = "Error during ASN.1 parsing of certificate with: ${exception.stackTraceToString()}"
}
