/*
 * Asks the Google Play services hint picker for the device's phone number, launched from the
 * activity of a weakly held SmsAutofillPlugin. If there is no activity, the SIM is absent, or the
 * launch fails, the Flutter result is answered with null. After a successful launch this method
 * leaves the result unanswered, and the user's choice returns as an activity result tagged with
 * CREDENTIAL_HINT_REQUEST's code.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.IntentSender
import android.telephony.TelephonyManager
import com.google.android.gms.auth.api.Auth
import com.google.android.gms.auth.api.credentials.HintRequest
import io.flutter.plugin.common.MethodChannel
import java.lang.ref.WeakReference
import ru.yandex.taximeter.sms_autofill.enums.ActivityResultCode

/**
 * Provides phone number hint if available. Works in conjunction with [SmsAutofillPlugin].
 */
internal class PhoneNumberHintPlugin : ReceiverHolder() {

    private fun isSimAvailable(activity: Activity?): Boolean {
        if (activity == null) {
            return false
        }
        val telephonyManager = activity.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // Any SIM state other than absent passes, including unknown or locked states.
        return telephonyManager.simState != TelephonyManager.SIM_STATE_ABSENT
    }

    fun requestPhoneHint(result: MethodChannel.Result, plugin: WeakReference<SmsAutofillPlugin>) {
        val activity = plugin.get()?.activity

        // no phone number hint is requested without an activity or a SIM card
        if (!isSimAvailable(activity)) {
            result.success(null)
            return
        }

        val hintRequest: HintRequest = HintRequest.Builder()
            .setPhoneNumberIdentifierSupported(true)
            .build()
        // activity is non-null here because isSimAvailable returns false for null.
        val credentialsClient = com.google.android.gms.common.api.GoogleApiClient.Builder(activity!!)
            .addApi(Auth.CREDENTIALS_API)
            .build()
        val intent = Auth.CredentialsApi.getHintPickerIntent(credentialsClient, hintRequest)
        try {
            activity.startIntentSenderForResult(intent.intentSender,
                ActivityResultCode.CREDENTIAL_HINT_REQUEST.code, null, 0, 0, 0)
        } catch (e: IntentSender.SendIntentException) {
            result.success(null)
        }
    }
}
