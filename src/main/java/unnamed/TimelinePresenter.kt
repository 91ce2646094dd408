/*
 * Configures PersonalMeetingEndedBubble with the dependencies, false, and
 * ChatCreateLayout.meetingEndedBubble as the limit, which CURRENT_LIMIT also exposes.
 */
package unnamed

import com.yandex.messaging.internal.view.timeline.TimelineDependencies

class TimelinePresenter(dependencies: TimelineDependencies) : PersonalMeetingEndedBubble(dependencies,
  false,
  DEFAULT_LIMIT
) {

    companion object {
        private val DEFAULT_LIMIT = ChatCreateLayout.meetingEndedBubble
        val CURRENT_LIMIT = DEFAULT_LIMIT
    }
}
