/*
 * Shows a chat peer's name and avatar together with the running duration of the call in that chat.
 * On attach it collects the chat's UI data into the name and avatar views and subscribes itself to
 * call callbacks for chatRequest. Call info that carries a start time starts a one-second timer,
 * and each tick rewrites the duration text. Call end, call failure and detach stop the timer, and
 * every view update asserts that it runs on the UI thread.
 */
package com.yandex.messaging.ui.calls

import android.app.Activity
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.yandex.bricks.Brick
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.calls.call.exceptions.CallException
import com.yandex.messaging.internal.displayname.ChatViewDataProvider
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import unnamed.CallInfo
import unnamed.CallsObservable
import unnamed.CallTimer
import unnamed.Clock
import unnamed.Dimen
import unnamed.LayoutIds
import unnamed.Subscription
import unnamed.ThreadAsserts
import unnamed.ViewIds

class CallInfoBrick(
    activity: Activity,
    clock: Clock,
    private val chatRequest: ChatRequest,
    private val chatViewDataProvider: ChatViewDataProvider,
    private val callObservable: CallsObservable
) : Brick(), CallsObservable.Listener {
    private val view = inflate(activity, LayoutIds.msg_call_info)
    private val avatarView = view.requireViewById<ImageView>(ViewIds.avatar_view)
    private val nameView = view.requireViewById<TextView>(ViewIds.name_view)
    private val durationView = view.requireViewById<TextView>(ViewIds.duration_view)
    private var callHandle: Subscription? = null
    /**
     * Ticks every 1000 ms and hands the duration to updateDuration, which is the only writer of
     * durationView.
     */
    private val timer = CallTimer(clock, 0L, TimeUnit.SECONDS.toMillis(1)) {
        updateDuration(it)
    }

    override fun createView(): View = view

    override fun onBrickAttach() {
        super.onBrickAttach()
        ThreadAsserts.assertOnUiThread()

        // The flow is launched in brickScope rather than tied to callHandle, so new chat data
        // keeps refreshing the name and avatar for as long as that scope lives.
        chatViewDataProvider.getChatUiData(chatRequest, Dimen.avatar_size).onEach { data ->
            showPeer(data.name, data.avatar)
        }.launchIn(brickScope)
        // The handle is kept so onBrickDetach can close it. Until then this brick gets call callbacks for
        // chatRequest.
        callHandle = callObservable.subscribe(this, chatRequest)
    }

    override fun onCallsReset() {
    }

    override fun onBrickDetach() {
        super.onBrickDetach()
        // Closing and clearing the handle lets a second detach pass safely through the null check.
        callHandle?.close()
        callHandle = null
        // Stopping here keeps ticks from writing the duration after the brick has been detached.
        timer.stop()
    }

    override fun onNoCall(chatRequest: ChatRequest) = Unit

    override fun onCallStarted(chatRequest: ChatRequest, callInfo: CallInfo) = Unit

    override fun onCallInfoChanged(callInfo: CallInfo) {
        // Info without a start time leaves the timer as it is, so the duration text keeps its last
        // value.
        callInfo.startDatetime?.let { timer.start(it) }
    }

    override fun onCallEnded(chatRequest: ChatRequest, callInfo: CallInfo) {
        timer.stop()
    }

    override fun onCallFailed(exception: CallException) {
        timer.stop()
    }

    private fun updateDuration(duration: Long) {
        ThreadAsserts.assertOnUiThread()
        durationView.text = CallDurationFormatter.format(duration)
    }

    private fun showPeer(name: String?, image: Drawable?) {
        ThreadAsserts.assertOnUiThread()
        nameView.text = name
        avatarView.setImageDrawable(image)
    }
}
