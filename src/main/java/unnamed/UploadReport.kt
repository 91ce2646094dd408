package unnamed

/**
 * One document upload's report to the drive analytics: its size, then success or the error met.
 */
class UploadReport(private val photoPath: String) {
    private var size = 0L

    fun setSize(size: Long) {
        this.size = size
    }

    fun markSuccess() {
        Analytics.reporter.reportEvent("scan_upload", mapOf("path" to photoPath, "size" to size, "success" to true))
    }

    fun setError(error: String?) {
        Analytics.reporter.reportEvent("scan_upload", mapOf("path" to photoPath, "size" to size, "success" to false, "error" to error))
    }
}
