/*
 * Reports debug video outcomes to Analytics.EnabledLocal: transcoding, frame processing, saving
 * and uploads. Failures that carry a throwable are reported as errors, and the rest as events with
 * parameter maps. Every name gets the same prefix from eventName.
 */
package unnamed

import com.yandex.mobile.drive.core.network.ResponseError

import java.io.File
import java.io.IOException

object DebugVideoAnalytics {
    /**
     * For example, "save_error" becomes "debug_video_save_error".
     */
    private fun eventName(eventName: String): String {
        return "debug_video_$eventName"
    }

    fun reportTranscodeFailure(e: Throwable) {
        Analytics.EnabledLocal.reportError(e, eventName("transcode_failed"))
    }

    fun reportLandingReadFailure(e: IOException) {
        Analytics.EnabledLocal.reportError(e, eventName("landing_file_read_failed"))
    }

    fun reportTranscodeSucceeded(
        videoDurationSeconds: Long,
        maxVideoDurationSeconds: Long,
        transcodeDurationSeconds: Long
    ) {
        // The durations go under short keys; the callers pass them in seconds, as the parameter
        // names state.
        Analytics.EnabledLocal.reportEvent(eventName("transcode_succeeded"), mapOf(
                "duration" to videoDurationSeconds,
                "max_duration" to maxVideoDurationSeconds,
                "transcode_duration" to transcodeDurationSeconds
        ))
    }

    fun reportTranscodeTimedOut(durationSeconds: Long) {
        Analytics.EnabledLocal.reportEvent(eventName("transcode_timed_out"), mapOf(
                "duration" to durationSeconds
        ))
    }

    fun reportFramesProcessed(success: Boolean) {
        Analytics.EnabledLocal.reportEvent(eventName("frames_processed"), mapOf(
                "success" to success
        ))
    }

    fun reportSaveError(file: File) {
        // The file is identified by its absolute path.
        Analytics.EnabledLocal.reportEvent(eventName("save_error"), mapOf(
                "file" to file.absolutePath
        ))
    }

    fun reportLandingUploadFailure(error: ResponseError?) {
        // A null error, or one without details or uiMessage, is reported with an empty error
        // string.
        Analytics.EnabledLocal.reportEvent(eventName("landing_upload_failed"), mapOf(
                "error" to error?.details?.uiMessage.orEmpty()
        ))
    }

    fun reportVerificationUploadFailure(error: ResponseError?) {
        Analytics.EnabledLocal.reportEvent(eventName("verification_upload_failed"), mapOf(
                "error" to error?.details?.uiMessage.orEmpty()
        ))
    }
}
