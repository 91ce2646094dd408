/*
 * Opens the system dialer prefilled with the phone number from a call directive, without placing
 * the call itself.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.yandex.messaging.core.net.entities.directives.CallPhoneDirective

class CallLauncher (
    private val context: Context
) {
    fun callPhone(payload: CallPhoneDirective) {
        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:${payload.phone}"))
        // Needed because the context may not be an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

}
