package unnamed

import com.yandex.messaging.internal.view.timeline.TimelineDependencies

/** An ended personal meeting another member started, in its second version (a bubble): the timeline's row for it. */
class IncomingTechnicalMessageV2ViewHolder(dependencies: TimelineDependencies) : PersonalMeetingEndedBubble(dependencies, false, ChatCreateLayout.meetingEndedBubble) {
    companion object {
        const val VIEW_TYPE = TimelineViewTypeIds.INCOMING_TECHNICAL_V2
    }
}
