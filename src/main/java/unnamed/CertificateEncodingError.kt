/*
 * A parse failure that wraps the exception raised while encoding a certificate; equality and
 * hashing depend only on that exception, and toString appends its full stack trace.
 */
package unnamed

public class CertificateEncodingError(public val exception: Exception) : ParseResult.ParseFailure() {
    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CertificateEncodingError) return false
        if (exception != other.exception) return false
        return true
    }

    public override fun hashCode(): Int {
        return exception.hashCode()
    }

    public override fun toString(): String {
        return "Certificate could not be encoded with: " +
                (exception.stackTraceToString())
    }
}
