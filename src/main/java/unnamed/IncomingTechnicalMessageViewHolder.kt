package unnamed

import com.yango.driver.beta.R
import com.yandex.messaging.internal.view.timeline.TimelineDependencies

/** An ended personal meeting another member started: the timeline's row for it. */
class IncomingTechnicalMessageViewHolder(dependencies: TimelineDependencies) : PersonalMeetingEndedView(dependencies, false, R.layout.msg_b_personal_meeting_ended) {
    companion object {
        const val VIEW_TYPE = TimelineViewTypeIds.INCOMING_TECHNICAL
    }
}
