package unnamed

import com.yandex.messaging.internal.view.timeline.TimelineDependencies

/** An ended personal meeting this user started, in its second version (a bubble): the timeline's row for it. */
class OutgoingTechnicalMessageV2ViewHolder(dependencies: TimelineDependencies) : PersonalMeetingEndedBubble(dependencies, true, ChatCreateLayout.meetingEndedBubble) {
    companion object {
        const val VIEW_TYPE = TimelineViewTypeIds.OUTGOING_TECHNICAL_V2
    }
}
