package com.yandex.messaging.ui.calls

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.view.KeyEvent
import android.view.View
import com.yandex.bricks.Brick
import com.yandex.bricks.BrickSlotView
import com.yandex.bricks.BrickSlotWrapper
import com.yandex.messaging.action.MessagingAction
import com.yandex.messaging.internal.entities.message.calls.CallType
import com.yango.driver.beta.R
import unnamed.ChatCallController
import unnamed.ChatLinkHandler
import unnamed.actionFromBundle

/**
 * The call screen: the peer ([remoteUserBrick]: name, avatar, the call's state), mute and hang up,
 * through the chat's [controller]. Opened for an outgoing call ([MessagingAction.OpenOutgoingCall]) it
 * places the call once; opened for the current call it shows it. Hanging up ends the call and closes
 * the screen ([listener]); so does the headset's hook key.
 */
class CallBrick(
    activity: Activity,
    private var action: MessagingAction,
    remoteUserBrick: CallRemoteUserBrick,
    private val controller: ChatCallController,
    private val listener: ChatLinkHandler,
) : Brick() {

    private val view: View = inflate(activity, R.layout.msg_b_call)
    private var callPlaced = false

    init {
        BrickSlotWrapper(view.requireViewById<BrickSlotView>(R.id.messaging_callPeerSlot)).insert(remoteUserBrick)
        view.requireViewById<View>(R.id.messaging_callMuteButton).setOnClickListener { controller.muteCall() }
        view.requireViewById<View>(R.id.messaging_callHangUpButton).setOnClickListener { hangUp() }
    }

    override fun createView(): View = view

    override fun onBrickAttach() {
        super.onBrickAttach()
        placeOutgoingCall()
    }

    private fun placeOutgoingCall() {
        val outgoing = action as? MessagingAction.OpenOutgoingCall ?: return
        if (callPlaced) return
        callPlaced = true
        controller.startCall(outgoing.callParams.callType == CallType.VIDEO)
    }

    /** The headset's hook key hangs up; other keys go on to the activity. */
    fun handleKeyUp(keyCode: Int): Boolean {
        if (keyCode != KeyEvent.KEYCODE_HEADSETHOOK) return false
        hangUp()
        return true
    }

    /** Another call's intent for this screen: its action replaces this one (a new outgoing call is placed). */
    fun onNewIntent(intent: Intent) {
        val extras = intent.extras ?: return
        action = actionFromBundle(extras)
        callPlaced = false
        if (isAttached) placeOutgoingCall()
    }

    fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean, newConfig: Configuration) {
        view.requireViewById<View>(R.id.messaging_callMuteButton).visibility = if (isInPictureInPictureMode) View.GONE else View.VISIBLE
        view.requireViewById<View>(R.id.messaging_callHangUpButton).visibility = if (isInPictureInPictureMode) View.GONE else View.VISIBLE
    }

    /** The call goes on while the user is elsewhere: nothing to do. */
    fun onUserLeaveHint() = Unit

    private fun hangUp() {
        controller.endCall()
        listener.onClose()
    }
}
