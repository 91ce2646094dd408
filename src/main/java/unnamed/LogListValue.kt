package unnamed

/**
 * The certificate-transparency log list as its data sources hand it on (CertificateDataSource
 * holds it, possibly absent); its cases are the sources' results.
 */
sealed class LogListValue {
    /**
     * The log list and its signature, both loaded.
     */
    class Loaded(val logList: ByteArray, val signature: ByteArray) : LogListValue()
}
