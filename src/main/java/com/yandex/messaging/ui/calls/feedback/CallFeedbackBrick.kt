package com.yandex.messaging.ui.calls.feedback

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView
import com.yandex.bricks.Brick
import com.yandex.messaging.activity.calls.MessengerCallFeedbackArguments
import com.yango.driver.beta.R
import unnamed.CallFeedback
import unnamed.ChatCallController

/**
 * The feedback form shown after a call: a score, optional details and a send button. Sending hands
 * the call's feedback to the chat's call controller and tells [feedbackListener] (the activity
 * closes). No score given, nothing is sent. No reasons are offered: their list is not loaded here.
 */
class CallFeedbackBrick(
    private val activity: Activity,
    private val arguments: MessengerCallFeedbackArguments,
    private val callController: ChatCallController,
    private val feedbackListener: () -> Unit
) : Brick() {

    override fun onCreateView(): View {
        val rating = RatingBar(activity).apply {
            numStars = 5
            stepSize = 1f
        }
        val details = EditText(activity).apply { setHint(R.string.messaging6_call_feedback_details) }
        val send = Button(activity).apply {
            setText(R.string.messaging6_call_feedback_send)
            setOnClickListener { send(rating.rating.toInt(), details.text.toString()) }
        }
        return LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(activity).apply { setText(R.string.messaging6_call_feedback_title) })
            addView(rating, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            addView(details, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            addView(send)
        }
    }

    internal fun send(score: Int, details: String) {
        if (score == 0) return
        callController.sendFeedback(
            CallFeedback(
                callGuid = arguments.callGuid,
                score = score,
                audioReasons = emptySet(),
                videoReasons = emptySet(),
                details = details.ifEmpty { null },
                meetingId = arguments.meetingId,
                meetingEndReason = arguments.meetingEndReason,
                isInitiator = arguments.isCallInitiator,
                timestamp = arguments.timestamp
            )
        )
        feedbackListener()
    }
}
