package unnamed

/** Factory for [MetricsUploader] instances.  */
interface MetricsUploaderFactory {
    /** Creates an uploader for the given server endpoint.  */
    fun createUploader(
        serverUrl: String?,
        mimeType: String?,
        logHashHeader: String?,
        onUploadComplete: MetricsUploader.UploadCallback
    ): MetricsUploader

    /** URL of the metrics server.  */
    val metricsServerUrl: String?
}
