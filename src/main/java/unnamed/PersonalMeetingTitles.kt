/*
 * Picks the string resource for a personal meeting title from the meeting resolution, the isOwn
 * flag and whether the call is audio. Each resolution has its own helper, and every branch returns
 * one of the started or missed strings.
 */
package unnamed

import com.yango.driver.beta.R

import com.yandex.messaging.telemost.domain.entities.PersonalMeetingResolution

fun PersonalMeetingResolution.resolveTitleRes(isOwn: Boolean, callType: Int): Int {
    // Only callType 1 counts as audio; every other value, including 0, selects the video strings.
    val isAudio = callType == 1

    return when (this) {
        // Unknown shares the Success titles.
        PersonalMeetingResolution.Unknown,
        PersonalMeetingResolution.Success -> successTitleRes(isOwn, isAudio)
        PersonalMeetingResolution.Declined -> declinedTitleRes(isOwn, isAudio)
        PersonalMeetingResolution.Missed -> missedTitleRes(isAudio)
        PersonalMeetingResolution.CanceledByCaller -> canceledByCallerTitleRes(isOwn, isAudio)
    }
}

private fun successTitleRes(isOwn: Boolean, isAudio: Boolean): Int {
    if (isOwn) {
        return if (isAudio) R.string.telemost_personal_meeting_started_audio_own else R.string.telemost_personal_meeting_started_video_own
    }
    return if (isAudio) R.string.telemost_personal_meeting_started_audio_other else R.string.telemost_personal_meeting_started_video_other
}

/**
 * Declined uses the missed strings when isOwn is true and the started-other strings otherwise; for
 * example, isOwn false with audio gives telemost_personal_meeting_started_audio_other.
 */
private fun declinedTitleRes(isOwn: Boolean, isAudio: Boolean): Int {
    if (isOwn && isAudio) {
        return R.string.telemost_personal_meeting_missed_audio
    } else if (isOwn) {
        return R.string.telemost_personal_meeting_missed_video
    } else if (isAudio) {
        return R.string.telemost_personal_meeting_started_audio_other
    } else {
        return R.string.telemost_personal_meeting_started_video_other
    }
}

/**
 * Missed ignores isOwn, so only the call kind matters.
 */
private fun missedTitleRes(isAudio: Boolean): Int {
    if (isAudio) {
        return R.string.telemost_personal_meeting_missed_audio
    } else {
        return R.string.telemost_personal_meeting_missed_video
    }
}

/**
 * Canceled-by-caller mirrors Declined: isOwn gives the started-own strings, otherwise the missed
 * ones; for example, isOwn false with video gives telemost_personal_meeting_missed_video.
 */
private fun canceledByCallerTitleRes(isOwn: Boolean, isAudio: Boolean): Int {
    if (isOwn && isAudio) {
        return R.string.telemost_personal_meeting_started_audio_own
    } else if (isOwn) {
        return R.string.telemost_personal_meeting_started_video_own
    } else if (isAudio) {
        return R.string.telemost_personal_meeting_missed_audio
    } else {
        return R.string.telemost_personal_meeting_missed_video
    }
}
