/*
 * Flutter plugin that connects a method channel to SMS code retrieval, SMS user consent and phone
 * number hint helpers. onMethodCall dispatches each incoming call to a helper, passing the result
 * and a weak reference back to the plugin. Codes reach Dart through sendSmsCode, which invokes
 * "smscode" on the channel. Activity results arrive in onActivityResult: the hint result answers
 * the result stored by the hint call, and the consent result is scanned for a digit code. The
 * activity is set on attach and reattach. The channel is lateinit, so onAttachedToEngine must run
 * before sendSmsCode.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import com.google.android.gms.auth.api.credentials.Credential
import java.lang.ref.WeakReference
import java.util.regex.Pattern
import ru.yandex.taximeter.sms_autofill.enums.ActivityResultCode
import ru.yandex.taximeter.sms_autofill.enums.FlutterMethodCall
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.PluginRegistry

class SmsAutofillPlugin : FlutterPlugin, ActivityAware, MethodChannel.MethodCallHandler, PluginRegistry.ActivityResultListener {

    private lateinit var channel: MethodChannel
    internal var activity: Activity? = null
    /**
     * Set only by the phone hint call, and answered from onActivityResult when the hint request
     * returns.
     */
    private var pendingResult: MethodChannel.Result? = null

    private val smsRetrieverHelper = SmsRetrieverHelper()
    private val consentHelper = SmsConsentHelper()
    private val phoneHintHelper = PhoneNumberHintPlugin()

    private fun unregisterReceivers() {
        smsRetrieverHelper.unregister(activity)
        consentHelper.unregister(activity)
    }

    fun getActivity(): Activity? {
        return activity
    }

    fun sendSmsCode(code: String?) {
        channel.invokeMethod("smscode", code)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        if (requestCode == ActivityResultCode.CREDENTIAL_HINT_REQUEST.code) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                val credentials = data.getParcelableExtra<Credential>("com.google.android.gms.credentials.Credential")
                pendingResult?.success(credentials!!.id)
            } else {
                pendingResult?.success(null)
            }
            return true
        }
        if (requestCode == ActivityResultCode.SMS_CONSENT_REQUEST.code) {
            // A cancelled consent or a missing message sends nothing back; a found code goes to
            // Dart through sendSmsCode rather than through a method result.
            if (resultCode == Activity.RESULT_OK && data != null) {
                val message = data.getStringExtra("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE")
                // Takes the first run of four to six digits. "Code 12345." sends "12345". A
                // message with only three-digit numbers sends nothing. An eight-digit run sends
                // its first six digits.
                val pattern = Pattern.compile("\\d{4,6}")
                if (message != null) {
                    val matcher = pattern.matcher(message)
                    if (matcher.find()) {
                        sendSmsCode(matcher.group(0))
                    }
                }
            }
            return true
        }
        // Any other request code is reported as not handled by this plugin.
        return false
    }

    override fun onAttachedToActivity(binding: ActivityPluginBinding) {
        activity = binding.activity
        binding.addActivityResultListener(this)
    }

    override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        val messenger = flutterPluginBinding.binaryMessenger
        channel = MethodChannel(messenger, "yandex_taximeter_sms_autofill")
        channel.setMethodCallHandler(this)
    }

    override fun onDetachedFromActivity() {
        unregisterReceivers()
    }

    /**
     * Both detach paths release the receivers for the current activity; after a configuration
     * change the reattach registers them again with the new one.
     */
    override fun onDetachedFromActivityForConfigChanges() {
        smsRetrieverHelper.detach(activity)
        consentHelper.detach(activity)
    }

    /**
     * Only the retriever helper is unregistered when the engine detaches.
     */
    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        smsRetrieverHelper.unregister(activity)
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        val method = call.method
        if (method == FlutterMethodCall.REQUEST_PHONE_HINT.methodName) {
            pendingResult = result
            // Helpers get the plugin through a weak reference, so they do not keep it alive.
            phoneHintHelper.requestPhoneHint(result, WeakReference(this))
        } else if (method == FlutterMethodCall.LISTEN_FOR_CODE.methodName) {
            smsRetrieverHelper.listenForCode(result, WeakReference(this))
        } else if (method == FlutterMethodCall.LISTEN_FOR_CODE_CONSENT.methodName) {
            consentHelper.listenForCode(result, WeakReference(this))
        } else if (method == FlutterMethodCall.UNREGISTER_LISTENER.methodName) {
            unregisterReceivers()
            result.success("successfully unregister receiver")
        } else if (method == FlutterMethodCall.GET_APP_SIGNATURE.methodName) {
            // The activity may be null here if no activity is attached yet.
            val signature = smsRetrieverHelper.getAppSignature(activity)
            result.success(signature)
        } else {
            result.notImplemented()
        }
    }

    /**
     * Repeats the attach steps and registers again the receivers that the configuration-change
     * detach unregistered.
     */
    override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
        activity = binding.activity
        binding.addActivityResultListener(this)
        smsRetrieverHelper.reattach(binding.activity)
        consentHelper.reattach(binding.activity)
    }

    companion object
}
