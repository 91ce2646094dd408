// Stand-in for the certificate-transparency library's result of verifying one signed certificate
// timestamp (ru.domesticroots, not held; the tree names it CertificateParser): only Valid counts.
package ru.domesticroots.certificatetransparency

sealed class CertificateParser {
    object Valid : CertificateParser()
}
