package com.yandex.messaging.ui.calls

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.yandex.bricks.Brick
import com.yandex.bricks.BrickSlotView
import com.yandex.bricks.BrickSlotWrapper
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.internal.auth.AuthorizationObservable
import com.yandex.messaging.internal.entities.message.calls.CallParams
import com.yandex.messaging.internal.entities.message.calls.CallType
import com.yango.driver.beta.R

/**
 * Asks before a call a link asked for: the peer ([remoteUserBrick]) and the call's type, with call and
 * cancel. Calling needs a signed-in account: an anonymous or limited one is first sent to sign in
 * ([AuthRequestListener]), and the call is placed once the sign-in succeeds.
 */
class CallConfirmBrick(
    activity: Activity,
    private val chatRequest: ChatRequest,
    private val callParams: CallParams,
    remoteUserBrick: CallRemoteUserBrick,
    private val authorizationObservable: AuthorizationObservable,
    private val callback: Callback,
) : Brick() {

    interface Callback {
        fun onClose()
        fun onCallConfirmed(chatRequest: ChatRequest, callParams: CallParams)
    }

    interface AuthRequestListener {
        fun onAuthRequired()
    }

    private val view: View = inflate(activity, R.layout.msg_b_call_confirm)
    private var authRequestListener: AuthRequestListener? = null

    init {
        BrickSlotWrapper(view.requireViewById<BrickSlotView>(R.id.messaging_callConfirmPeerSlot)).insert(remoteUserBrick)
        view.requireViewById<TextView>(R.id.messaging_callConfirmTitle).setText(
            if (callParams.callType == CallType.VIDEO) R.string.messaging_call_confirm_video else R.string.messaging_call_confirm_audio
        )
        view.requireViewById<View>(R.id.messaging_callConfirmButton).setOnClickListener { confirm() }
        view.requireViewById<View>(R.id.messaging_callConfirmCancel).setOnClickListener { callback.onClose() }
    }

    override fun createView(): View = view

    fun setAuthRequestListener(listener: AuthRequestListener?) {
        authRequestListener = listener
    }

    fun onAuthSucceeded() = placeCall()

    /** The sign-in was left: the question stays on screen. */
    fun onAuthCancelled() = Unit

    private fun confirm() {
        when (authorizationObservable.getAuthState()) {
            AuthorizationObservable.AuthState.LimitedAnonymous,
            AuthorizationObservable.AuthState.LimitedPassport -> authRequestListener?.onAuthRequired()
            else -> placeCall()
        }
    }

    private fun placeCall() {
        callback.onCallConfirmed(chatRequest, callParams)
        callback.onClose()
    }
}
