/*
 * Serves a fixed list of certificate bytes, building a new array on each call.
 */
package unnamed

class CertificateList(
    certificatesData: List<ByteArray>,
) : CertificateSource {
    private val certificates = certificatesData

    override fun getCertificates(): Array<ByteArray> = certificates.toTypedArray()
}
