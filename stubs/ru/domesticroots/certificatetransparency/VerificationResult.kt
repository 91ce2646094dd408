// Stand-in for the certificate-transparency library's VerificationResult (ru.domesticroots, not
// held): the outcome of checking a certificate chain's signed certificate timestamps, as the
// tree's validators build it (the payment SDK has its own unnamed.VerificationResult).
package ru.domesticroots.certificatetransparency

sealed class VerificationResult {
    sealed class Success : VerificationResult() {
        /** Enough timestamps verified; [sctResults] maps each log id to its result. */
        data class Trusted(val sctResults: Map<String, CertificateParser>) : Success()
    }

    sealed class Failure : VerificationResult() {
        /** Fewer verified timestamps than the certificate's lifetime asks for. */
        data class TooFewSctsTrusted(val sctResults: Map<String, CertificateParser>, val requiredSctCount: Int) : Failure()

        /** Why a chain could not be checked (each reason says it through toString). */
        abstract class Reason
    }
}
