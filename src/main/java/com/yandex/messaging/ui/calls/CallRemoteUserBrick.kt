/*
 * Shows the remote party of a call: name, avatar, and a status line holding either status text or
 * the running duration. In saved messages and personal chats the identity comes from CallParams,
 * first from the outgoing params at attach and then from every call info update. In other chats it
 * comes from the chat's UI data flow. Call status changes choose the status text and start or stop
 * a one-second timer, and a failure shows specific creation errors and stops the timer.
 */
package com.yandex.messaging.ui.calls

import android.app.Activity
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.yandex.bricks.Brick
import com.yandex.images.ImageManager
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.SavedMessagesRequest
import com.yandex.messaging.calls.call.Call
import com.yandex.messaging.calls.call.exceptions.CallCreationException
import com.yandex.messaging.calls.call.exceptions.CallException
import com.yandex.messaging.calls.call.transport.CallTransport
import com.yandex.messaging.internal.PersonalChats
import com.yandex.messaging.internal.displayname.ChatViewDataProvider
import com.yandex.messaging.internal.entities.message.calls.CallParams
import com.yandex.messaging.internal.entities.message.calls.CallType
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import unnamed.CallInfo
import unnamed.CallsObservable
import unnamed.CallTimer
import unnamed.Clock
import unnamed.Dimen
import unnamed.DrawableResources as DrawableRes
import unnamed.LayoutIds
import unnamed.StringResources
import unnamed.Subscription
import unnamed.ThreadAsserts
import unnamed.ViewIds

class CallRemoteUserBrick(
    clock: Clock,
    private val activity: Activity,
    private val chatRequest: ChatRequest,
    private val chatViewDataProvider: ChatViewDataProvider,
    private val callObservable: CallsObservable,
    private val outgoingCallParams: CallParams?,
    private val imageManager: ImageManager
) : Brick(), CallsObservable.Listener {
    private val view = inflate(
        activity,
        LayoutIds.msg_call_remote_user
    )
    private val avatarView =
        view.requireViewById<ImageView>(ViewIds.avatar_view)
    private val nameView =
        view.requireViewById<TextView>(ViewIds.name_view)
    /**
     * Bound to status_view, so this view carries both status strings and the formatted duration.
     */
    private val durationView =
        view.requireViewById<TextView>(ViewIds.status_view)
    private val timer = CallTimer(
        clock,
        0L,
        TimeUnit.SECONDS.toMillis(1)
    ) {
        updateDuration(it)
    }
    private var callHandle: Subscription? = null
    /**
     * Remembers the last avatar URL bound, so repeated call info with the same URL does not reload
     * the image.
     */
    private var lastAvatarUrl: String? = null

    override fun createView(): View = view

    override fun onBrickAttach() {
        super.onBrickAttach()
        ThreadAsserts.assertOnUiThread()
        // A true result means call params own the identity, so the chat data flow is never
        // collected and cannot overwrite them.
        if (!bindOutgoingCall(outgoingCallParams)) {
            chatViewDataProvider.getChatUiData(chatRequest, Dimen.avatar_size).onEach { data ->
                showPeer(data.name, data.avatar)
            }.launchIn(brickScope)
        }
        callHandle = callObservable.subscribe(this, chatRequest)
    }

    override fun onCallsReset() {
    }

    override fun onBrickDetach() {
        super.onBrickDetach()
        callHandle?.close()
        callHandle = null
        timer.stop()
    }

    override fun onNoCall(chatRequest: ChatRequest) = Unit

    override fun onCallStarted(chatRequest: ChatRequest, callInfo: CallInfo) = Unit

    override fun onCallInfoChanged(callInfo: CallInfo) {
        // Rebinds the identity from the live call's params on each update, and its result is
        // ignored. In other chats it returns early and changes nothing.
        bindOutgoingCall(callInfo.params)

        // ACCEPTING and ENDED leave the current text, and ENDED stops the timer. CONNECTING and
        // CONNECTED start the timer, whose ticks overwrite the status text with the duration.
        when (callInfo.status) {
            Call.Status.NEW -> {
                durationView.setText(StringResources.call_status_new)
            }
            Call.Status.DIALING, Call.Status.RINGING -> {
                // Direction is checked first, so an outgoing video call still shows the outgoing
                // text. An incoming VIDEO call shows the video text, and every other incoming type
                // shows the audio text.
                val text = when {
                    callInfo.direction == Call.Direction.OUTGOING -> {
                        StringResources.call_status_outgoing
                    }
                    callInfo.params.callType == CallType.VIDEO -> {
                        StringResources.call_status_incoming_video
                    }
                    else -> {
                        StringResources.call_status_incoming_audio
                    }
                }
                durationView.setText(text)
            }
            Call.Status.ACCEPTING -> {
            }
            Call.Status.ENDED -> {
                timer.stop()
            }
            Call.Status.CONNECTING,
            Call.Status.CONNECTED -> {
                callInfo.startDatetime?.let { timer.start(it) }
            }
        }
    }

    /**
     * Ending is handled through the ENDED status in onCallInfoChanged instead.
     */
    override fun onCallEnded(chatRequest: ChatRequest, callInfo: CallInfo) = Unit

    override fun onCallFailed(exception: CallException) {
        // Only creation failures with these two codes change the status text, and a privacy block
        // also shows the same text as a long toast. Other failures leave the text as it was, and
        // the timer stops in every case.
        if (exception is CallCreationException) {
            when (exception.code) {
                CallTransport.ErrorCode.BLOCKED_BY_PRIVACY_SETTINGS -> {
                    val text = StringResources.call_blocked_by_privacy
                    durationView.setText(text)
                    Toast.makeText(activity, text, Toast.LENGTH_LONG).show()
                }
                CallTransport.ErrorCode.TIMEOUT -> {
                    durationView.setText(StringResources.call_timeout)
                }
                else -> {
                }
            }
        }
        timer.stop()
    }

    // Saved messages and personal chats take name and avatar from the call params instead of chat data.
    private fun bindOutgoingCall(callParams: CallParams?): Boolean {
        if (chatRequest !is SavedMessagesRequest && !PersonalChats.isPersonalChat(chatRequest.chatKey())) {
            return false
        }

        // The background, clipping and crop are applied on every bind for these chats, including
        // when no peer is known.
        avatarView.setBackgroundResource(DrawableRes.avatarBackground)
        avatarView.clipToOutline = true
        avatarView.scaleType = ImageView.ScaleType.CENTER_CROP

        // Covers null params, such as an incoming call with no outgoing params at attach, and
        // params without a peer.
        if (callParams?.peer == null) {
            nameView.setText(StringResources.default_peer_name)
            avatarView.setImageResource(DrawableRes.avatarPlaceholderIcon)
            return true
        }

        // A null URL shows the placeholder, a URL equal to the last one leaves the image
        // untouched, and a new URL shows the placeholder while the image loads. The last URL is
        // updated even when it is null, so a later non-null URL always loads.
        callParams.avatarUrl.let { avatarUrl ->
            when (avatarUrl) {
                null -> {
                    avatarView.setImageResource(DrawableRes.avatarPlaceholderIcon)
                }
                lastAvatarUrl -> {
                }
                else -> {
                    avatarView.setImageResource(DrawableRes.avatarPlaceholderIcon)
                    imageManager.load(avatarUrl)
                        .placeholder(DrawableRes.avatarPlaceholderIcon)
                        .into(avatarView)
                }
            }
            lastAvatarUrl = avatarUrl
        }
        // A null, empty or whitespace-only name such as "  " falls back to the default peer name.
        if (callParams.displayName.isNullOrBlank()) {
            nameView.setText(StringResources.default_peer_name)
        } else {
            nameView.text = callParams.displayName
        }

        return true
    }

    private fun updateDuration(duration: Long) {
        ThreadAsserts.assertOnUiThread()
        // Each tick overwrites whatever status text is currently in the view.
        durationView.text = CallDurationFormatter.format(duration)
    }

    private fun showPeer(name: String?, image: Drawable?) {
        ThreadAsserts.assertOnUiThread()
        nameView.text = name
        avatarView.setImageDrawable(image)
    }
}
