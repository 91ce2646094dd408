/*
 * Exposes R.id values as @JvmField statics, so Java callers read plain int fields without getters.
 */
package unnamed

import com.yango.driver.beta.R

/** The view ids of the ended meeting's bubble (msg_l_meeting_ended_bubble). */
object IdRes {
    /**
     * findViewById with any of these returns null if the inflated layout lacks that id.
     */
    @JvmField val personalMeetingBubble: Int = R.id.personal_meeting_bubble
    @JvmField val personalMeetingTitle: Int = R.id.personal_meeting_title
    @JvmField val personalMeetingText: Int = R.id.personal_meeting_text
    @JvmField val personalMeetingTime: Int = R.id.personal_meeting_time
    @JvmField val personalMeetingRejoinButton: Int = R.id.personal_meeting_rejoin_button
    @JvmField val personalMeetingCallInfo: Int = R.id.personal_meeting_call_info
    @JvmField val personalMeetingCallIcon: Int = R.id.personal_meeting_call_icon
}
