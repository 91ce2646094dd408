package messaging

import android.content.Intent
import android.os.Looper
import host.Dart
import io.flutter.embedding.engine.FlutterEngineCache
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.yandex.in_app_calls.calls.CallReceiver

/**
 * M6: a call notification's button (its broadcast, as CallNotificationFactory addresses it to the receiver the
 * manifest declares) reaches Dart on the calls plugin's reporter channel, in the app as it starts.
 */
@RunWith(RobolectricTestRunner::class)
class CallNotificationButtonsTest {
    @Test
    fun aDeclinedCallReachesDartWithItsPushId() {
        val app = RuntimeEnvironment.getApplication()
        val dart = Dart(FlutterEngineCache.getInstance().get("flutter_yandex_driver_ui_engine")!!)
        val reported = mutableListOf<Pair<String, Any?>>()
        dart.setMethodCallHandler("in-app-calls/android-reporter") { reported += it.method to it.argument<String>("pushId"); Dart.Reply.Success(null) }
        app.sendBroadcast(Intent("ru.yandex.in_app_calls.calls.ACTION_DECLINE").setClass(app, CallReceiver::class.java).putExtra("pushId", "push-7"))
        shadowOf(Looper.getMainLooper()).idle()
        Dart.runUntil(15_000) { reported.isNotEmpty() }
        assertEquals(listOf("ru.yandex.in_app_calls.calls.ACTION_DECLINE" to "push-7"), reported)
    }
}
