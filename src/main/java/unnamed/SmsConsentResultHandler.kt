/*
 * Handles SMS User Consent extras by launching the consent intent for result, with the
 * SMS_CONSENT_REQUEST code, from the plugin's current activity. Nothing starts if the plugin or
 * its activity is gone.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import java.lang.ref.WeakReference
import ru.yandex.taximeter.sms_autofill.enums.ActivityResultCode

class SmsConsentResultHandler(plugin: WeakReference<SmsAutofillPlugin>) :
    ResultHandlerBase(plugin) {

    override fun handleExtras(extras: Bundle) {
        val consentIntent = extras.getParcelable<Intent>("com.google.android.gms.auth.api.phone.EXTRA_CONSENT_INTENT")
        val activity: Activity? = plugin.get()?.activity
        activity?.startActivityForResult(
            consentIntent,
            ActivityResultCode.SMS_CONSENT_REQUEST.code
        )
    }

}
