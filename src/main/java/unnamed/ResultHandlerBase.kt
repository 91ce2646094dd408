/*
 * Filters SMS retriever broadcasts: only the retrieved action with a SUCCESS status reaches
 * handleExtras, which subclasses implement while holding the plugin weakly.
 */
package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import java.lang.ref.WeakReference

/**
 * Receives the SMS retriever broadcast and hands its extras on when the retrieval succeeded.
 */
abstract class ResultHandlerBase(protected val plugin: WeakReference<SmsAutofillPlugin>) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != SmsRetriever.SMS_RETRIEVED_ACTION) return
        val extras = intent.extras ?: return
        // A missing or non-Status value gives null, which fails the check below, so timeouts and
        // other status codes are dropped silently.
        val status = extras.get(SmsRetriever.EXTRA_STATUS) as? Status
        if (status?.statusCode == CommonStatusCodes.SUCCESS) {
            handleExtras(extras)
        }
    }

    abstract fun handleExtras(extras: Bundle)
}
