package unnamed

import com.yango.driver.beta.R
import com.yandex.messaging.internal.view.timeline.TimelineDependencies

/** An ended personal meeting this user started: the timeline's row for it. */
class OutgoingTechnicalMessageViewHolder(dependencies: TimelineDependencies) : PersonalMeetingEndedView(dependencies, true, R.layout.msg_b_personal_meeting_ended) {
    companion object {
        const val VIEW_TYPE = TimelineViewTypeIds.OUTGOING_TECHNICAL
    }
}
