/*
 * Timeline view holder for a chat entry saying that a personal meeting has ended. bind checks the
 * cursor and stores the message key. bindMeetingEnded then maps the message to a resolution, picks
 * the title and detail texts and shows one success or fail icon for audio or video.
 * bindClickListeners wires the bubble and the more-info action. drawBubble paints the bubble
 * behind the content view. The child views are looked up once at construction and must exist in
 * the layout given as layoutRes.
 */
package unnamed

import com.yango.driver.beta.R

import android.graphics.Canvas
import android.view.View
import android.widget.TextView
import androidx.core.graphics.drawable.DrawableCompat
import com.yandex.messaging.ui.calls.CallDurationFormatter
import com.yandex.messaging.internal.view.timeline.BaseTimelineViewHolder
import com.yandex.messaging.internal.view.timeline.TimelineDependencies
import com.yandex.messaging.telemost.domain.entities.PersonalMeetingResolution
import com.yandex.messaging.telemost.domain.entities.TechPersonalMeetingEndedMessage
import java.text.DateFormat
import java.util.Date
import kotlin.time.DurationUnit
import kotlin.time.toDuration

abstract class PersonalMeetingEndedView(
    private val dependencies: TimelineDependencies,
    isOwn: Boolean,
    layoutRes: Int,
) : BaseTimelineViewHolder(
    isOwn,
    ViewInflater.inflate(
        dependencies.container,
        layoutRes
    ),
    dependencies
) {
    /**
     * Each lookup uses !!, so a layout missing any of these ids fails as soon as the holder is
     * built.
     */
    private val contentView: View = containerView.findViewById<View>(R.id.chat_timeline_personal_meeting_ended_content)!!
    private val titleView: TextView = containerView.findViewById<TextView>(R.id.chat_timeline_personal_meeting_ended_call_title)!!
    private val detailsView: TextView = containerView.findViewById<TextView>(R.id.chat_timeline_personal_meeting_ended_text)!!
    private val actionView: TextView = containerView.findViewById<TextView>(R.id.chat_timeline_personal_meeting_ended_more_info)!!
    private val audioSuccessIcon: View = containerView.findViewById<View>(R.id.chat_timeline_personal_meeting_ended_audio_success_icon)!!
    private val audioFailIcon: View = containerView.findViewById<View>(R.id.chat_timeline_personal_meeting_ended_audio_fail_icon)!!
    private val videoSuccessIcon: View = containerView.findViewById<View>(R.id.chat_timeline_personal_meeting_ended_video_success_icon)!!
    private val videoFailIcon: View = containerView.findViewById<View>(R.id.chat_timeline_personal_meeting_ended_video_fail_icon)!!

    private val durationFormatter = CallDurationFormatter
    /**
     * The time format follows the device's 12 or 24 hour setting, read once from the container's
     * context.
     */
    private val timeFormat: DateFormat = android.text.format.DateFormat.getTimeFormat(containerView.context)

    private fun bindTexts(titleText: String, detailsText: String, isAudioCall: Boolean, isSuccessful: Boolean) {
        titleView.setText(titleText)
        detailsView.setText(detailsText)
        updateStatusIcons(isAudioCall, isSuccessful)
    }

    private fun bindMeetingEnded(messageData: TechPersonalMeetingEndedMessage, messageDate: Date) {
        val resolution = PersonalMeetingMapper.toResolution(messageData)
        // Both strings are chosen by the resolution and by isOwnMessage(), so the two sides of the
        // same meeting can get different texts.
        val resolutionText = containerView.resources.getText(resolution.getResolutionStringRes(isOwnMessage())).toString()
        val isSuccessful = isSuccessfulResolution(resolution, isOwnMessage())
        val endMessageText = containerView.resources.getText(messageData.getEndMessageRes(isOwnMessage(), isSuccessful)).toString()
        val timeString = timeFormat.format(messageDate)

        // Only a successful meeting shows its duration; any other outcome shows the resolution
        // text instead, and each is followed by the time. Example: durationSeconds 90 becomes
        // 90000 ms before formatting.
        val detailText = if (resolution == PersonalMeetingResolution.Success) {
            val durationText = durationFormatter.format(messageData.durationSeconds.toDuration(DurationUnit.SECONDS).inWholeMilliseconds)
            formatDetail(durationText, timeString)
        } else {
            formatDetail(resolutionText, timeString)
        }

        // callType 1 is an audio call
        bindTexts(endMessageText, detailText, messageData.callType == 1, isSuccessful)
    }

    /**
     * Joins the two parts around a bullet, so detail X and time 14:05 give "X • 14:05".
     */
    private fun formatDetail(detail: String, timeString: String) = "$detail \u2022 $timeString"

    private fun createMessageKey(cursor: ChatCursor) = when {
        isOwnMessage() -> MessageKey.of(cursor)
        else -> MessageKey.of(cursor)
    }

    /**
     * Success and Unknown count as successful. CanceledByCaller is successful only on an own
     * message, and Declined only on a message from the other side. Any other resolution is a
     * failure.
     */
    private fun isSuccessfulResolution(resolution: PersonalMeetingResolution, isOwn: Boolean) = when(resolution) {
        PersonalMeetingResolution.Success -> true
        PersonalMeetingResolution.CanceledByCaller -> isOwn
        PersonalMeetingResolution.Declined -> !isOwn
        PersonalMeetingResolution.Unknown -> true
        else -> false
    }

    private fun bindClickListeners(messageData: TechPersonalMeetingEndedMessage) {
        // Both listeners are set or cleared on every bind, so nothing from an earlier bind of this
        // holder stays attached.
        contentView.setOnLongClickListener(null)
        if (callsFeature().isEnabled()) contentView.setOnClickListener(this::startCall) else contentView.setOnClickListener(null)
        // The lambda captures this bind's message, so meeting info opens for the message currently
        // shown.
        actionView.setOnClickListener { requestMeetingInfo(messageData, it) }
    }

    private fun startCall(view: View) {
        timelineActions().openCall(chatContext().chatRequest())
    }

    private fun requestMeetingInfo(message: TechPersonalMeetingEndedMessage, view: View) {
        timelineActions().openMeetingInfo(chatContext().chatRequest(), messageTimestamp(), message.meetingId, message.reason, isOwnMessage())
    }

    /**
     * Exactly one of the four icons ends up visible; INVISIBLE rather than GONE keeps their space
     * in the layout.
     */
    private fun updateStatusIcons(isAudioCall: Boolean, isSuccessful: Boolean) {
        if (isAudioCall) {
            audioSuccessIcon.visibility = if (isSuccessful) View.VISIBLE else View.INVISIBLE
            audioFailIcon.visibility = if (isSuccessful) View.INVISIBLE else View.VISIBLE
            videoSuccessIcon.visibility = View.INVISIBLE
            videoFailIcon.visibility = View.INVISIBLE
        } else {
            videoSuccessIcon.visibility = if (isSuccessful) View.VISIBLE else View.INVISIBLE
            videoFailIcon.visibility = if (isSuccessful) View.INVISIBLE else View.VISIBLE
            audioSuccessIcon.visibility = View.INVISIBLE
            audioFailIcon.visibility = View.INVISIBLE
        }
    }

    override fun drawBubble(canvas: Canvas, bubbles: TimelineBubbleDrawables, isFirstInGroup: Boolean, isLastInGroup: Boolean) {
        val bubbleDrawable = bubbles.getDrawable(isFirstInGroup, isLastInGroup, isOwnMessage(), false, false)
        DrawableCompat.setLayoutDirection(bubbleDrawable, containerView.layoutDirection)
        // An own message's bubble starts at the top of the holder rather than at the content
        // view's top.
        bubbleDrawable.setBounds(contentView.left, if (isOwnMessage()) 0 else contentView.top, contentView.right, contentView.bottom)
        bubbleDrawable.draw(canvas)
    }

    override fun bind(cursor: ChatCursor, bindState: BaseTimelineViewHolder.BindState) {
        val isPersonalMeetingEnded = cursor.isExtendedTechnical
        // The check runs only while assertions are enabled; the cast below still throws if the
        // data is of another type.
        if (!Assertions.isDisabled() && !isPersonalMeetingEnded) {
            Assertions.fail("PersonalMeetingEndedMessage is expected")
        }
        super.bind(cursor, bindState)
        setMessageKey(createMessageKey(cursor))
        val data = cursor.messageData as TechPersonalMeetingEndedMessage
        // The more-info action shows only for a successful meeting and is removed from the layout
        // otherwise.
        actionView.visibility = if (PersonalMeetingMapper.toResolution(data) == PersonalMeetingResolution.Success) View.VISIBLE else View.GONE
        bindMeetingEnded(data, cursor.messageDate)
        bindClickListeners(data)
    }
}
