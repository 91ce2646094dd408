/*
 * Converts call-related MessagingAction values to and from Bundles. toBundle always writes the
 * chat request and a CallAction, and writes the call parameters only for outgoing calls.
 * actionFromBundle reads them back. A missing action throws IllegalArgumentException, and a
 * missing request or missing outgoing parameters throw IllegalStateException.
 */
package unnamed

import android.os.Bundle
import com.yandex.messaging.action.MessagingAction
import com.yandex.messaging.calls.CallAction
import com.yandex.messaging.internal.entities.message.calls.CallParams

fun actionFromBundle(bundle: Bundle): MessagingAction {
    // The action is read first, so a bundle missing both keys fails on the action key.
    val callAction = bundle.callActionFromBundle()
    val contextInfo = bundle.chatRequestFromBundle()

    checkNotNull(contextInfo) { "Missing Chat.REQUEST_ID key in the bundle" }

    return when (callAction) {
        CallAction.MAKE_OUTGOING -> {
            // The parameters are required only for MAKE_OUTGOING, which matches what
            // OpenOutgoingCall.toBundle writes.
            val params = ParcelableBundles.getParcelable(bundle, "Call.OUTGOING_CALL_PARAMS", CallParams::class.java)

            checkNotNull(params) { "Missing Call.OUTGOING_CALL_PARAMS key in the bundle" }

            MessagingAction.OpenOutgoingCall(contextInfo, params)
        }
        else -> MessagingAction.OpenCurrentCall(contextInfo)
    }
}

fun MessagingAction.OpenCurrentCall.toBundle(): Bundle = Bundle().apply {
    putParcelable("Chat.REQUEST_ID", this@toBundle.chatRequest)
    putParcelable("Call.CALL_ACTION", CallAction.NONE)
}

fun MessagingAction.OpenOutgoingCall.toBundle(): Bundle = Bundle().apply {
    putParcelable("Chat.REQUEST_ID", this@toBundle.chatRequest)
    putParcelable("Call.OUTGOING_CALL_PARAMS", this@toBundle.callParams)
    putParcelable("Call.CALL_ACTION", CallAction.MAKE_OUTGOING)
}

private fun Bundle.callActionFromBundle(): CallAction =
    ParcelableBundles.getParcelable(this, "Call.CALL_ACTION", CallAction::class.java)
        ?: throw IllegalArgumentException("Missing Call.CALL_ACTION key in bundle")
