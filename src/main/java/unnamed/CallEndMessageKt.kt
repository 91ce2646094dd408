/*
 * Picks the string resource that describes a finished call, based on the call type, whether the
 * current user owns the message, and whether the call succeeded.
 */
package unnamed

import com.yango.driver.beta.R

import com.yandex.messaging.telemost.domain.entities.TechPersonalMeetingEndedMessage

private fun videoCallResId(isOwn: Boolean, isSuccess: Boolean): Int {
    return when {
        isOwn && isSuccess -> R.string.msg_you_started_videocall
        // Reached when the user owns the message but the call failed; both the video and the
        // personal variant use msg_you_missed_call.
        isOwn -> R.string.msg_you_missed_call
        isSuccess -> R.string.msg_other_user_started_videocall
        else -> R.string.msg_other_user_missed_video_call
    }
}

private fun personalCallResId(isOwn: Boolean, isSuccess: Boolean): Int {
    return when {
        isOwn && isSuccess -> R.string.msg_you_started_personal_call
        isOwn -> R.string.msg_you_missed_call
        isSuccess -> R.string.msg_other_user_started_personal_call
        else -> R.string.msg_other_user_missed_personal_call
    }
}

fun TechPersonalMeetingEndedMessage.getEndMessageRes(isOwn: Boolean, isSuccess: Boolean): Int {
    // A callType of 0 selects the personal-call strings and any other value selects the video-call
    // strings, e.g. callType 0 with isOwn false and isSuccess false gives
    // msg_other_user_missed_personal_call.
    return if (callType == 0) {
        personalCallResId(isOwn, isSuccess)
    } else {
        videoCallResId(isOwn, isSuccess)
    }
}
