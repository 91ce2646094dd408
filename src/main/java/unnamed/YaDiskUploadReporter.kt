/*
 * Sends analytics events for one upload, identified by the upload id taken from the request at
 * construction. reportStart records a start time. Error, error-message and success events include
 * the time elapsed since the latest start, or null if no start was reported. A cancel is reported
 * only while reportSuccess has not been called.
 */
package unnamed

import android.os.SystemClock
import com.yandex.messaging.core.net.entities.YaDiskUploadedFileInfo
import com.yandex.messaging.internal.net.file.AttachFileProcessor

/**
 * Репортит аналитические события для загрузок файлов
 */
class YaDiskUploadReporter(
    private val analytics: MessengerAnalytics,
    request: ChatUploadFile,
    private val fileData: AttachFileProcessor.FileData
) {
    private val uploadId = request.getUploadId()
    /**
     * Only the one uploadId key is ever stored, so this holds the latest start time, and each
     * reportStart overwrites it.
     */
    private val startTimes = HashMap<String, Long>()
    /**
     * elapsedRealtime is monotonic, so durations are not skewed by wall-clock changes.
     */
    private fun elapsedRealtime() = SystemClock.elapsedRealtime()
    /**
     * Set by reportSuccess and read by reportCancel to suppress a cancel after a success.
     */
    private var succeeded = false

    fun reportAnomaly(uploadedFileInfo: YaDiskUploadedFileInfo) {
        analytics.reportEvent(
            "yadisk_upload_file_anomaly",
            mapOf(
                "uploadId" to uploadId,
                "uploadedBytes" to uploadedFileInfo.uploadedBytes
            )
        )
    }

    fun reportError(code: Int, attemptNo: Int) {
        // Start of the latest attempt, or null if reportStart never ran; for example, a start at
        // 1000 ms and an error at 3500 ms report a time of 2500.
        val startTime = startTimes[uploadId]
        analytics.reportEvent(
            "yadisk_upload_file_error",
            mapOf(
                "uploadId" to uploadId,
                "httpCode" to code,
                "attemptNo" to attemptNo,
                "time" to if (startTime != null) elapsedRealtime() - startTime else null
            )
        )
    }

    /**
     * Shares the error event name but fixes httpCode to 200 and sends the message in place of an
     * attempt number.
     */
    fun reportErrorMessage(msg: String) {
        val startTime = startTimes[uploadId]
        analytics.reportEvent(
            "yadisk_upload_file_error",
            mapOf(
                "uploadId" to uploadId,
                "httpCode" to 200,
                "msg" to msg,
                "time" to if (startTime != null) elapsedRealtime() - startTime else null
            )
        )
    }

    fun reportStart(attemptNo: Int, uploadedBytes: Long) {
        startTimes[uploadId] = elapsedRealtime()
        analytics.reportEvent(
            "yadisk_upload_file_start",
            mapOf(
                "uploadId" to uploadId,
                "attemptNo" to attemptNo,
                "size" to fileData.shortFileData.fileSize,
                "mimeType" to fileData.shortFileData.mimeType,
                "uploadedBytes" to uploadedBytes
            )
        )
    }

    fun reportSuccess(attemptNo: Int) {
        succeeded = true
        val startTime = startTimes[uploadId]
        analytics.reportEvent(
            "yadisk_upload_file_succeed",
            mapOf(
                "uploadId" to uploadId,
                "attemptNo" to attemptNo,
                "size" to fileData.shortFileData.fileSize,
                "time" to if (startTime != null) elapsedRealtime() - startTime else null
            )
        )
    }

    fun reportCancel() {
        if (succeeded) return
        analytics.reportSingleParamEvent("yadisk_upload_file_cancel", "uploadId", uploadId)
    }
}
