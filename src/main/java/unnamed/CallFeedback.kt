/*
 * Holds one call's feedback: a score, separate audio and video reason sets, and optional details
 * and meeting metadata.
 */
package unnamed

import com.yandex.messaging.internal.entities.feedback.CallFeedbackReason

data class CallFeedback(
    val callGuid: String?,
    val score: Int,
    val audioReasons: Set<CallFeedbackReason>,
    val videoReasons: Set<CallFeedbackReason>,
    val details: String?,
    val meetingId: String?,
    val meetingEndReason: Int?,
    val isInitiator: Boolean?,
    val timestamp: Long?
)
