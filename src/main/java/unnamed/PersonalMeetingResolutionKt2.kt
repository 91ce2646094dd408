/*
 * Picks the string resource for a meeting outcome, choosing outgoing or incoming wording by isOwn.
 */
package unnamed

import com.yandex.messaging.telemost.domain.entities.PersonalMeetingResolution

fun PersonalMeetingResolution.getResolutionStringRes(isOwn: Boolean): Int {
    return when (this) {
        // With no else branch, the when must cover every PersonalMeetingResolution case; Unknown
        // and Success share the default text.
        PersonalMeetingResolution.Unknown,
        PersonalMeetingResolution.Success -> StringResources.meetingResolutionDefault
        PersonalMeetingResolution.Declined -> StringResources.meetingResolutionDeclined
        PersonalMeetingResolution.Missed -> if (isOwn) StringResources.meetingResolutionMissedOutgoing else StringResources.meetingResolutionMissedIncoming
        // For the other party, a caller cancellation shows the same incoming-missed string as
        // Missed.
        PersonalMeetingResolution.CanceledByCaller -> if (isOwn) StringResources.meetingResolutionCanceledOutgoing else StringResources.meetingResolutionMissedIncoming
    }
}
