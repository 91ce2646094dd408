package unnamed

/**
 * Gives the certificates to trust, each as its encoded bytes (written from its implementers
 * CertificateList and RawCertificateProvider).
 */
interface CertificateSource {
    fun getCertificates(): Array<ByteArray>
}
