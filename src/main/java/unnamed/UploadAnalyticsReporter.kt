/*
 * Reports upload-flow start, success and error events. It times each upload from start to success
 * with the monotonic elapsed-realtime clock, keyed by message id.
 */
package unnamed

import android.os.SystemClock
import com.yandex.messaging.internal.pending.OutgoingAttachment

class UploadAnalyticsReporter(
    private val analytics: MessengerAnalytics
) {

    private val messageStartTimes = hashMapOf<String, Long>()

    fun reportUploadStart(messageId: String, attachments: List<OutgoingAttachment>) {
        // A second start for the same message id resets its start time.
        messageStartTimes[messageId] = elapsedRealtime()
        analytics.reportEvent(
            "yadisk_upload_flow_start", mapOf(
                "messageId" to messageId,
                "filesCount" to attachments.size
            )
        )
    }

    fun reportUploadSuccess(messageId: String) {
        // With no recorded start, time is null; entries are never removed, so repeated successes
        // all measure from the same start.
        val timeMs = messageStartTimes[messageId]?.run { elapsedRealtime() - this }
        analytics.reportEvent(
            "yadisk_upload_flow_succeed", mapOf(
                "messageId" to messageId,
                "time" to timeMs
            )
        )
    }

    fun reportUploadError(messageId: String, cause: String) {
        analytics.reportEvent(
            "yadisk_upload_flow_error", mapOf(
                "messageId" to messageId,
                "reason" to cause
            )
        )
    }

    private fun elapsedRealtime(): Long = SystemClock.elapsedRealtime()
}
