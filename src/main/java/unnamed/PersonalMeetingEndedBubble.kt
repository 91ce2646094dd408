/*
 * Timeline view holder that renders an ended one-to-one meeting message. bind checks the cursor
 * and sets the message key, time and title. It then maps the message to a resolution, which picks
 * either the duration row or the status row, wires the click actions, and shows the rejoin button
 * only while an experiment flag is on. drawBubble paints a grouped bubble background within the
 * bubble view's bounds. Subclasses supply isOwn and the layout; isOwn decides the title wording,
 * the drawable and its top edge.
 */
package unnamed

import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.text.format.DateFormat
import android.view.View
import android.widget.TextView
import androidx.core.graphics.drawable.DrawableCompat
import com.yandex.messaging.MessagingFlags
import com.yandex.messaging.internal.view.timeline.BaseTimelineViewHolder
import com.yandex.messaging.internal.view.timeline.TimelineDependencies
import com.yandex.messaging.telemost.domain.entities.PersonalMeetingResolution
import com.yandex.messaging.telemost.domain.entities.TechPersonalMeetingEndedMessage
import com.yandex.messaging.ui.calls.CallDurationFormatter

/**
 * The layout must contain every id looked up below; each lookup uses !!, so a missing view fails
 * construction with a NullPointerException.
 */
abstract class PersonalMeetingEndedBubble(
    private val dependencies: TimelineDependencies,
    isOwn: Boolean,
    layoutRes: Int
) :
    BaseTimelineViewHolder(
        isOwn = isOwn,
        itemView = ViewInflater.inflate(dependencies.container, layoutRes),
        dependencies = dependencies
    ) {

    private val bubble: View = itemView.findViewById<View>(IdRes.personalMeetingBubble)!!
    private val title: TextView = itemView.findViewById<TextView>(IdRes.personalMeetingTitle)!!
    private val text: TextView = itemView.findViewById<TextView>(IdRes.personalMeetingText)!!
    private val time: TextView = itemView.findViewById<TextView>(IdRes.personalMeetingTime)!!
    private val rejoinButton: TextView = itemView.findViewById<TextView>(IdRes.personalMeetingRejoinButton)!!
    private val callInfo: View = itemView.findViewById<View>(IdRes.personalMeetingCallInfo)!!
    private val callIcon: View = itemView.findViewById<View>(IdRes.personalMeetingCallIcon)!!

    private val durationFormatter = CallDurationFormatter

    override fun bind(cursor: ChatCursor, state: BaseTimelineViewHolder.BindState) {
        val isPersonalMeetingEnded = cursor.isExtendedTechnical
        // A mismatched cursor only fails the assertion when assertions are enabled, and binding
        // continues either way; the cast below is what finally requires the data type.
        if (!Assertions.isDisabled() && !isPersonalMeetingEnded) {
            Assertions.fail("PersonalMeetingEndedMessage is expected")
        }

        super.bind(cursor, state)

        setMessageKey(createMessageKey(cursor))

        time.text = DateFormat.getTimeFormat(itemView.context).format(cursor.timestamp)

        title.setText(if (isOwn) StringRes.typecall_personal_call_with_you else StringRes.typecall_personal_call_with_another)

        val meeting = cursor.messageData as TechPersonalMeetingEndedMessage
        val resolution = PersonalMeetingMapper.toResolution(meeting)

        when (resolution) {
            PersonalMeetingResolution.Success -> {
                val duration = meeting.durationSeconds
                // Seconds are scaled to milliseconds for the formatter, so 90 s becomes 90000.
                showDurationText(durationFormatter.format(duration * 1000))
            }
            // These outcomes use the status row, which shows the call icon instead of the duration
            // block; isOwn picks the text.
            PersonalMeetingResolution.Declined,
            PersonalMeetingResolution.CanceledByCaller,
            PersonalMeetingResolution.Missed -> {
                showStatusRes(resolution.getResolutionStringRes(isOwn))
            }
            // Unknown uses the duration row, with a resource string in place of a formatted
            // duration.
            PersonalMeetingResolution.Unknown -> {
                showDurationRes(resolution.getResolutionStringRes(isOwn))
            }
        }
        bindActions(meeting)

        // Visibility is set in both branches, so a recycled holder never keeps the previous row's
        // state.
        if (dependencies.experimentConfig.isEnabled(MessagingFlags.messengerTelemost1v1Feedback)) {
            rejoinButton.visibility = View.VISIBLE
        } else {
            rejoinButton.visibility = View.GONE
        }
    }

    private fun bindActions(messageData: TechPersonalMeetingEndedMessage) {
        bubble.setOnLongClickListener(null)
        if (callsFeature().isEnabled()) {
            // Listeners are reassigned on every bind; with calls disabled the listener is removed,
            // so a reused holder does not keep opening calls.
            bubble.setOnClickListener(::onJoinClick)
        } else {
            bubble.setOnClickListener(null)
        }
        // Captures this bind's message, so the meeting id, reason and isOwn sent on click match
        // the row currently shown.
        rejoinButton.setOnClickListener { onMeetingEndedClick(messageData, it) }
    }

    private fun onJoinClick(view: View) {
        timelineActions().openCall(chatContext().chatRequest())
    }

    private fun onMeetingEndedClick(message: TechPersonalMeetingEndedMessage, view: View) {
        timelineActions().openMeetingInfo(chatContext().chatRequest(), messageTimestamp(), message.meetingId, message.reason, isOwn)
    }

    private fun createMessageKey(cursor: ChatCursor): MessageKey {
        return if (isOwn) {
            MessageKey.of(cursor)
        } else {
            MessageKey.of(cursor)
        }
    }

    override fun drawBubble(
        c: Canvas,
        bubbles: TimelineBubbleDrawables,
        isFirstInGroup: Boolean,
        isLastInGroup: Boolean,
    ) {
        // Background shape depends on the message's position in its group and on isOwn; copying
        // the layout direction lets it mirror in right-to-left layouts.
        val background: Drawable = bubbles.getDrawable(isFirstInGroup, isLastInGroup, isOwn, false, false)
        DrawableCompat.setLayoutDirection(background, itemView.layoutDirection)

        // Horizontal and bottom edges follow the bubble view; own messages start from the item's
        // top, others from the bubble's top.
        background.setBounds(
            bubble.left,
            if (isOwn) 0 else bubble.top,
            bubble.right,
            bubble.bottom
        )
        background.draw(c)
    }

    private fun showDurationRes(textRes: Int) {
        showDurationText(itemView.resources.getString(textRes))
    }

    /**
     * The duration and status rows are exclusive: this shows callInfo and hides callIcon, and
     * showStatusRes does the opposite.
     */
    private fun showDurationText(text: String) {
        callIcon.hide()
        callInfo.show()
        this.text.text = text
    }

    private fun showStatusRes(textRes: Int) {
        callInfo.hide()
        callIcon.show()
        // getText keeps any styling in the resource string, unlike the getString used by
        // showDurationRes.
        this.text.text = itemView.resources.getText(textRes)
    }
}
