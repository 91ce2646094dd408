/*
 * Converts a MessagingAction.CallConfirm to and from a Bundle. toBundle stores the chat request
 * and call params as parcelables under two string keys, and readCallConfirm reads them back,
 * throwing IllegalArgumentException when either is absent.
 */
package unnamed

import android.os.Bundle
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.action.MessagingAction
import com.yandex.messaging.internal.entities.message.calls.CallParams

object CallBundles {
    fun Bundle.readCallConfirm(): MessagingAction.CallConfirm {
        val requestId: ChatRequest = chatRequestFromBundle()
            ?: throw IllegalArgumentException("Missing Chat.REQUEST_ID key in the bundle")
        val callParams = ParcelableBundles.getParcelable(this, "Call.OUTGOING_CALL_PARAMS", CallParams::class.java)
            ?: throw IllegalArgumentException(
                "Missing Call.OUTGOING_CALL_PARAMS key in the bundle"
            )
        return MessagingAction.CallConfirm(
            chatRequest = requestId,
            callParams = callParams
        )
    }

    fun MessagingAction.CallConfirm.toBundle(): Bundle {
        return Bundle().apply {
            putParcelable("Chat.REQUEST_ID", chatRequest)
            // The params key is the same literal readCallConfirm looks up, so renaming it on one
            // side alone breaks the round trip.
            putParcelable("Call.OUTGOING_CALL_PARAMS", callParams)
        }
    }
}
