/*
 * Chooses the string resource for a call entry from the meeting's resolution, whether the call is
 * the user's own and whether it is audio.
 */
package unnamed

import com.yandex.messaging.telemost.domain.entities.PersonalMeetingResolution

fun PersonalMeetingResolution.getResolutionStringRes(
    isOwn: Boolean,
    callType: Int,
): Int {
    // Only callType 1 counts as audio, and every other value is handled as a non-audio call.
    val isAudioCall = callType == 1

    return when (this) {
        // Success and Unknown both give the plain call string for their side and type.
        PersonalMeetingResolution.Success,
        PersonalMeetingResolution.Unknown,
            ->
            when {
                isOwn && isAudioCall -> StringResources.ownAudioCall
                isOwn -> StringResources.ownCall
                isAudioCall -> StringResources.incomingAudioCall
                else -> StringResources.incomingCall
            }
        // A declined call reads as unanswered to its owner, but as an ordinary incoming call to
        // the other side.
        PersonalMeetingResolution.Declined ->
            when {
                isOwn -> StringResources.ownCallUnanswered
                isAudioCall -> StringResources.incomingAudioCall
                else -> StringResources.incomingCall
            }
        // A missed call reads as unanswered to its owner, and as missed audio or missed call
        // otherwise.
        PersonalMeetingResolution.Missed ->
            when {
                isOwn -> StringResources.ownCallUnanswered
                isAudioCall -> StringResources.missedAudioCall
                else -> StringResources.missedCall
            }
        // A call cancelled by the caller looks like an ordinary call to its owner but missed to
        // the other side. For example, with isOwn false and callType 1 it gives missedAudioCall.
        PersonalMeetingResolution.CanceledByCaller ->
            when {
                isOwn && isAudioCall -> StringResources.ownAudioCall
                isOwn -> StringResources.ownCall
                isAudioCall -> StringResources.missedAudioCall
                else -> StringResources.missedCall
            }
    }
}
