/*
 * Starts the SMS User Consent flow for the plugin's activity. The channel call succeeds once a
 * result receiver is registered and fails with the task's message otherwise. The code itself
 * reaches the plugin later through that receiver.
 */
package unnamed

import com.google.android.gms.auth.api.phone.SmsRetriever
import io.flutter.plugin.common.MethodChannel
import java.lang.ref.WeakReference

/**
 * SMS User Consent API: the consent screen's result comes back to the plugin's activity result.
 */
internal class SmsConsentHelper : ReceiverHolder() {

    fun listenForCode(result: MethodChannel.Result, plugin: WeakReference<SmsAutofillPlugin>) {
        val activity = plugin.get()?.activity ?: return result.error("NO_ACTIVITY", "No activity attached", null)
        unregister(activity)
        // A null sender lets the prompt appear for a message from any number.
        SmsRetriever.getClient(activity).startSmsUserConsent(null)
            .addOnSuccessListener {
                val receiver = SmsConsentResultHandler(plugin)
                unregister(activity)
                registerRetrieverReceiver(activity, receiver)
                this.receiver = receiver
                result.success(null)
            }
            .addOnFailureListener { e -> result.error("SMS_CONSENT", e.message, null) }
    }
}
