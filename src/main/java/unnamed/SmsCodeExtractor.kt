/*
 * Extracts a numeric code from the SMS extra and passes it to the weakly held plugin if it is
 * still alive; a missing extra sends nothing.
 */
package unnamed

import android.os.Bundle
import java.lang.ref.WeakReference
import java.util.regex.Pattern

class SmsCodeExtractor(plugin: WeakReference<SmsAutofillPlugin>) : ResultHandlerBase(plugin) {
    override fun handleExtras(extras: Bundle) {
        val sms = extras.get("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE") as String?
        val smsCodePattern = Pattern.compile("\\d{4,6}")
        sms?.let { extractedSms ->
            val matcher = smsCodePattern.matcher(extractedSms)
            // The first match is greedy, so "1234567" sends "123456"; with no match the whole text
            // is sent.
            if (matcher.find()) {
                plugin.get()?.sendSmsCode(matcher.group(0))
            } else {
                plugin.get()?.sendSmsCode(extractedSms)
            }
        }
    }
}
