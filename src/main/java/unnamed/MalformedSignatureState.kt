package unnamed


import java.security.SignatureException

/**
 * A signature object was not properly initialized or the signature from the SCT is improperly encoded.
 * @param exception An underlying Signature Exception.
 */
public class MalformedSignatureState(
    public val exception: SignatureException
): ParseResult.ParseFailure() {
    /**
     * Throwable keeps identity equality, so two states are equal only when they share the same
     * exception instance.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MalformedSignatureState) return false

        if (exception != other.exception) return false

        return true
    }

    override fun hashCode(): Int {
        return exception.hashCode()
    }

    override fun toString(): String {
        // Includes the full stack trace, so the text spans many lines.
        return "Signature object not properly initialized or signature from SCT is improperly encoded with: ${this.exception.stackTraceToString()}"
    }
}
