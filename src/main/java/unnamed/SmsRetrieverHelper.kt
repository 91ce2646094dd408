/*
 * Starts the SMS Retriever for the plugin's activity and registers a receiver that passes the code
 * to the plugin. The channel call succeeds only after that receiver is in place. getAppSignature
 * computes the hash the SMS must carry, and registerRetrieverReceiver is shared with the consent
 * flow.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Build
import android.util.Base64
import com.google.android.gms.auth.api.phone.SmsRetriever
import io.flutter.plugin.common.MethodChannel
import java.lang.ref.WeakReference
import java.nio.charset.StandardCharsets
import java.security.MessageDigest

/**
 * SMS Retriever API: listens for the code SMS and sends it to Dart through the plugin; also gives
 * the app hash the SMS must carry.
 */
internal class SmsRetrieverHelper : ReceiverHolder() {

    fun listenForCode(result: MethodChannel.Result, plugin: WeakReference<SmsAutofillPlugin>) {
        val activity = plugin.get()?.activity ?: return result.error("NO_ACTIVITY", "No activity attached", null)
        // unregister runs before the start and again just before the new receiver registers. The
        // new receiver is then kept in receiver for the next unregister.
        unregister(activity)
        SmsRetriever.getClient(activity).startSmsRetriever()
            .addOnSuccessListener {
                val receiver = SmsCodeExtractor(plugin)
                unregister(activity)
                registerRetrieverReceiver(activity, receiver)
                this.receiver = receiver
                result.success(null)
            }
            .addOnFailureListener { e -> result.error("SMS_RETRIEVER", e.message, null) }
    }

    /**
     * The 11-character hash of the package name and signing certificate, or null when the app
     * has no signature.
     */
    fun getAppSignature(context: Context?): String? {
        context ?: return null
        val packageName = context.packageName
        @Suppress("DEPRECATION")
        val signatures = context.packageManager
            .getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures ?: return null
        val signature = signatures.firstOrNull() ?: return null
        // Only the first signature counts. SHA-256 gives 32 bytes; the first 9 (72 bits) encode to
        // exactly 12 Base64 characters with no padding, and the first 11 are kept.
        val appInfo = "$packageName ${signature.toCharsString()}"
        val digest = MessageDigest.getInstance("SHA-256").digest(appInfo.toByteArray(StandardCharsets.UTF_8))
        return Base64.encodeToString(digest.copyOfRange(0, 9), Base64.NO_PADDING or Base64.NO_WRAP)
            .substring(0, 11)
    }
}

/**
 * SEND_PERMISSION accepts the broadcast only from senders holding that permission. From API 33 the
 * overload with flags marks the receiver exported, so a broadcast from outside the app can reach
 * it.
 */
internal fun registerRetrieverReceiver(activity: Activity, receiver: ResultHandlerBase) {
    val filter = IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION)
    if (Build.VERSION.SDK_INT >= 33) {
        activity.registerReceiver(receiver, filter, SmsRetriever.SEND_PERMISSION, null, Context.RECEIVER_EXPORTED)
    } else {
        activity.registerReceiver(receiver, filter, SmsRetriever.SEND_PERMISSION, null)
    }
}
