/*
 * Shows a call-info service message with a status text, one of two icons, the local time and a
 * bubble behind the content. bind casts the message data to TechCallInfoMessage, fills the views
 * and keeps the call's guid for the long-click check. Click and long-click listeners are attached
 * only when the bind state offers the meet option. A click starts a call in this holder's chat.
 */
package com.yandex.messaging.internal.view.timeline

import android.graphics.Canvas
import android.text.format.DateFormat
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.drawable.DrawableCompat
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.core.net.entities.proto.calls.CallInfo
import com.yandex.messaging.internal.entities.TechCallInfoMessage
import com.yandex.messaging.ui.calls.CallDurationFormatter
import unnamed.ChatCursor
import unnamed.ChatRequests
import unnamed.MessageKey
import com.yango.driver.beta.R
import unnamed.TimelineBubbleDrawables
import unnamed.ViewInflater

internal open class TechCallInfoViewHolder(dependencies: TimelineDependencies)
    : BaseTimelineViewHolder(isOwn = false, itemView = ViewInflater.inflate(dependencies.container, R.layout.msg_b_tech_call), dependencies) {

    private val contentLayout = itemView.findViewById<ConstraintLayout>(R.id.tech_call_info_content)!!
    private val startedIcon: ImageView = itemView.findViewById<ImageView>(R.id.tech_call_info_icon_started)!!
    private val endedIcon: ImageView = itemView.findViewById<ImageView>(R.id.tech_call_info_icon_ended)!!
    private val statusText: TextView = itemView.findViewById<TextView>(R.id.tech_call_info_status_text)!!
    private val timeText: TextView = itemView.findViewById<TextView>(R.id.tech_call_info_time)!!
    private val durationFormatter = CallDurationFormatter
    private var callGuid: String? = null
    private val callPermissionChecker = dependencies.callViewHolderLongClickHandler
    private val callHelper = dependencies.callHelper

    override fun drawBubble(c: Canvas, bubbles: TimelineBubbleDrawables, isFirst: Boolean, isLast: Boolean) {
        // The bubble is requested as own, not starred and not translated, whatever this holder's
        // isOwn, and spans the content layout from the item's top.
        val drawable = bubbles.getDrawable(isFirst, isLast, true, false, false)
        DrawableCompat.setLayoutDirection(drawable, itemView.layoutDirection)
        drawable.setBounds(contentLayout.left, 0, contentLayout.right, contentLayout.bottom)
        drawable.draw(c)
    }

    override fun bind(cursor: ChatCursor, state: BindState) {
        super.bind(cursor, state)
        val messageData = cursor.messageData as TechCallInfoMessage
        statusText.text = describeCall(messageData.callInfo)
        callGuid = messageData.callInfo.callGuid
        // The time text is set only when the cursor has a date.
        cursor.messageDate?.let {
            timeText.text = DateFormat.getTimeFormat(itemView.context).format(it)
        }
        setMessageKey(MessageKey.of(cursor))
        // Status 1 shows the started icon and any other status the ended one; INVISIBLE keeps both
        // icons' layout space.
        if (messageData.callInfo.callStatus == 1) {
            startedIcon.visibility = View.VISIBLE
            endedIcon.visibility = View.INVISIBLE
        } else {
            startedIcon.visibility = View.INVISIBLE
            endedIcon.visibility = View.VISIBLE
        }
        // Listeners are cleared explicitly when actions are off (the chat offers no calls), so a
        // reused view keeps none from its previous binding.
        if (state().showMeetOption) {
            contentLayout.setOnClickListener { onCallClick() }
            contentLayout.setOnLongClickListener {
                onCallLongClick()
            }
        } else {
            contentLayout.setOnClickListener(null)
            contentLayout.setOnLongClickListener(null)
        }
    }

    /**
     * Statuses 2 and 5 share the missed text, status 1 shows the formatted duration, and unknown
     * statuses give an empty string.
     */
    private fun describeCall(callInfo: CallInfo): String {
        return when (callInfo.callStatus) {
            1 -> durationFormatter.format(callInfo.duration)
            2, 5 ->
                itemView.context.getString(R.string.msg_tech_call_status_missed)
            3 ->
                itemView.context.getString(R.string.msg_tech_call_status_rejected)
            4 ->
                itemView.context.getString(R.string.msg_tech_call_status_busy)
            else -> ""
        }
    }

    private fun onCallClick() {
        callHelper.startCall(chatRequest)
    }

    private val chatRequest: ChatRequest
        /**
         * Built on each access; the non-null assertion throws if the holder has no chat id.
         */
        private get() = ChatRequests.createExistingChat(getChatId()!!)

    private fun onCallLongClick(): Boolean {
        // The returned value tells the view whether the long click was consumed.
        return callPermissionChecker.hasPermission(callGuid)
    }

    companion object {
        fun getLayoutId(): Int {
            return R.layout.msg_b_tech_call
        }
    }
}
