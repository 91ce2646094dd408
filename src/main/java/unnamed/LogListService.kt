package unnamed

/**
 * Fetches the certificate-transparency log list and its signature, each as raw bytes.
 */
interface LogListService {
    suspend fun getLogList(): ByteArray

    suspend fun getLogListSignature(): ByteArray
}
