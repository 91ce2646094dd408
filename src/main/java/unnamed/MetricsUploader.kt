package unnamed

/** An upload of metrics to a server, as MetricsUploaderFactory makes one; [UploadCallback] hears it end. */
interface MetricsUploader {
    interface UploadCallback
}
