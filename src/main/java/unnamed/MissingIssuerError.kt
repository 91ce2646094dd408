/*
 * Failure reason for a certificate chain that lacks its issuer, described by a fixed message.
 */
package unnamed

import ru.domesticroots.certificatetransparency.VerificationResult

object MissingIssuerError : VerificationResult.Failure.Reason() {
    override fun toString(): String = "Chain with PreCertificate or Certificate must contain issuer"
}
