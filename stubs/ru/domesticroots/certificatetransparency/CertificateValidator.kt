// Stand-in for the certificate-transparency library's policy interface (ru.domesticroots, not
// held): decides from a leaf certificate and its timestamps' results whether the chain is trusted.
package ru.domesticroots.certificatetransparency

import java.security.cert.X509Certificate

interface CertificateValidator {
    fun verify(leafCertificate: X509Certificate, sctResults: Map<String, CertificateParser>): VerificationResult
}
