/*
 * Robolectric tests for the SMS autofill plugin, attached to a built Activity through the engine's
 * activity control surface as a host activity would attach it. Each test puts its own Dart-side
 * handler on the plugin's channel to record the codes the plugin sends back. It then triggers the
 * retriever broadcast or the consent screen's activity result and waits for those codes. The
 * second test detaches and reattaches to a new activity in between, checking that a wait started
 * before the rotation still delivers.
 */
package plugins

import android.app.Activity
import android.content.Intent
import android.content.pm.Signature
import android.telephony.TelephonyManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import host.Dart
import host.Dart.Reply
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.SmsAutofillPlugin

/** Job 25: with an activity attached, the SMS code reaches Dart from the retriever and from the consent screen. */
@RunWith(RobolectricTestRunner::class)
class SmsAutofillTest {

    @Test
    fun codesFromTheRetrieverAndTheConsentScreenReachDart() {
        val engine = AppEngine.engine { SmsAutofillPlugin() }
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // A bare LifecycleOwner whose registry is never moved on; it only supplies the lifecycle
        // that attachToActivity takes.
        val owner = object : LifecycleOwner {
            override val lifecycle = LifecycleRegistry(this)
        }
        engine.activityControlSurface.attachToActivity(activity, owner.lifecycle)
        val dart = Dart(engine)
        val codes = mutableListOf<Any?>()
        // Calls the plugin makes into Dart land here: each call's arguments are recorded as a code
        // and answered with Success.
        dart.setMethodCallHandler("yandex_taximeter_sms_autofill") { codes += it.arguments; Reply.Success(null) }

        // The system signed the installed app.
        shadowOf(activity.packageManager).getInternalMutablePackageInfo(activity.packageName).signatures = arrayOf(Signature("0123456789abcdef"))
        val signature = (dart.call("yandex_taximeter_sms_autofill", "getAppSignature") as Reply.Success).value as String
        // The app signature comes back as an 11-character hash string, the length the SMS
        // retriever message format uses.
        assertEquals(11, signature.length)
        // No SIM card: no phone number hint is asked for.
        shadowOf(activity.getSystemService(TelephonyManager::class.java)).setSimState(TelephonyManager.SIM_STATE_ABSENT)
        // With the SIM absent the hint request still succeeds, with a null result.
        assertEquals(Reply.Success(null), dart.call("yandex_taximeter_sms_autofill", "requestPhoneHint"))
        assertEquals(Reply.Success(null), dart.call("yandex_taximeter_sms_autofill", "listenForCode"))
        // Play services send the retriever broadcast holding the SEND permission.
        shadowOf(activity.application).grantPermissions(SmsRetriever.SEND_PERMISSION)
        activity.sendBroadcast(
            Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
                .putExtra(SmsRetriever.EXTRA_STATUS, Status(CommonStatusCodes.SUCCESS))
                .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, "Your code: 4821. Do not share it"),
        )
        Dart.runUntil(15_000) { codes.isNotEmpty() }
        // The plugin pulls the code out of the message text, so only 4821 reaches Dart.
        assertEquals(listOf<Any?>("4821"), codes)

        val consent = Intent().putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, "Code 1234567")
        // onActivityResult returns true, so an attached plugin claimed this request code and
        // result.
        assertEquals(true, engine.activityControlSurface.onActivityResult(1104, Activity.RESULT_OK, consent))
        Dart.runUntil(15_000) { codes.size == 2 }
        // The consent message holds seven digits, and Dart receives the first six, 123456.
        assertEquals("123456", codes[1])
    }

    /** The screen turns while the app waits for the code: the retriever's SMS still reaches Dart. */
    @Test
    fun aCodeAfterARotationReachesDart() {
        val engine = AppEngine.engine { SmsAutofillPlugin() }
        val owner = object : LifecycleOwner {
            override val lifecycle = LifecycleRegistry(this)
        }
        engine.activityControlSurface.attachToActivity(Robolectric.buildActivity(Activity::class.java).setup().get(), owner.lifecycle)
        val dart = Dart(engine)
        val codes = mutableListOf<Any?>()
        dart.setMethodCallHandler("yandex_taximeter_sms_autofill") { codes += it.arguments; Reply.Success(null) }
        assertEquals(Reply.Success(null), dart.call("yandex_taximeter_sms_autofill", "listenForCode"))

        // Detaching for a configuration change is what a rotation does; the listenForCode wait
        // begun above must survive it.
        engine.activityControlSurface.detachFromActivityForConfigChanges()
        val rotated = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The same lifecycle owner is reused with the new activity, and the broadcast is sent
        // through the new activity.
        engine.activityControlSurface.attachToActivity(rotated, owner.lifecycle)
        shadowOf(rotated.application).grantPermissions(SmsRetriever.SEND_PERMISSION)
        rotated.sendBroadcast(
            Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
                .putExtra(SmsRetriever.EXTRA_STATUS, Status(CommonStatusCodes.SUCCESS))
                .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, "Your code: 4821"),
        )
        // The limit here is 5_000, shorter than elsewhere, and the code must still arrive after
        // the reattach.
        Dart.runUntil(5_000) { codes.isNotEmpty() }
        assertEquals(listOf<Any?>("4821"), codes)
    }
}
