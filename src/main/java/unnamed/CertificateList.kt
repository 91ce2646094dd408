package unnamed

class CertificateList(
    certificatesData: List<ByteArray>,
) : RT {
    private val certificates = certificatesData

    /**
     * Each call builds a new array that holds the same byte arrays, not copies of them.
     */
    override fun toArray2(): Array<ByteArray> = certificates.toTypedArray()
}
