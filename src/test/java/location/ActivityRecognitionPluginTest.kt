/*
 * Checks that the activity recognition plugin reports a missing permission as a stream error and,
 * once the permission is granted, forwards transitions to its event channel. Each test builds a
 * fresh engine holding only this plugin and talks to it through Dart, whose runUntil waits for
 * asynchronous results. The transition test follows the whole path: listening registers a
 * PendingIntent with ActivityRecognitionClient, firing it starts the plugin's intent service,
 * handling that intent emits JSON on the stream, and cancelling removes the registration.
 */
package location

import android.Manifest
import android.app.Application
import android.content.Intent
import org.robolectric.RuntimeEnvironment
import com.google.android.gms.location.ActivityRecognitionClient
import com.google.android.gms.location.ActivityTransition
import com.google.android.gms.location.ActivityTransitionEvent
import com.google.android.gms.location.ActivityTransitionResult
import com.google.android.gms.location.DetectedActivity
import com.prireren.flutter_activity_recognition.service.ActivityTransitionIntentService
import host.Dart
import io.flutter.embedding.engine.FlutterEngine
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.FlutterActivityRecognitionPlugin

/** L5: flutter_activity_recognition streams the transitions Play services delivers to its service. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ActivityRecognitionPluginTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    private val channel = "flutter_activity_recognition/updates"

    /**
     * The false argument turns off automatic plugin registration, so this plugin is the only one
     * attached.
     */
    private fun engine() = FlutterEngine(app, null, false).also { it.plugins.add(FlutterActivityRecognitionPlugin()) }

    @Test
    fun withoutThePermissionTheStreamGetsAnError() {
        val dart = Dart(engine())
        val events = mutableListOf<Dart.Event>()
        dart.listen(channel) { events += it }
        Dart.runUntil(15_000) { events.isNotEmpty() }

        // single() also checks that exactly one event arrived and that it is an error, not data.
        assertEquals("ACTIVITY_RECOGNITION_PERMISSION_DENIED", (events.single() as Dart.Event.Error).code)
    }

    @Test
    fun transitionsFromPlayServicesReachTheStream() {
        shadowOf(app).grantPermissions(Manifest.permission.ACTIVITY_RECOGNITION)
        val dart = Dart(engine())
        val events = mutableListOf<Dart.Event>()
        assertEquals(Dart.Reply.Success(null), dart.listen(channel) { events += it })
        // The registration can complete after listen replies, so the test waits until the map of
        // registered intents is non-empty.
        Dart.runUntil(15_000) { ActivityRecognitionClient.registered.isNotEmpty() }

        // Play services fires the registered PendingIntent with the detected transition.
        val pendingIntent = ActivityRecognitionClient.registered.keys.single()
        val result = ActivityTransitionResult(
            listOf(ActivityTransitionEvent(DetectedActivity.IN_VEHICLE, ActivityTransition.ACTIVITY_TRANSITION_ENTER, 1L)),
        )
        pendingIntent.send(app, 0, Intent().putExtra(ActivityTransitionResult.EXTRA, result))
        // Sending the PendingIntent only records a service start; the service runs when the test
        // builds it and calls handleIntent.
        val started = shadowOf(app).nextStartedService
        assertEquals(ActivityTransitionIntentService::class.java.name, started.component?.className)
        Robolectric.buildIntentService(ActivityTransitionIntentService::class.java, started).create().handleIntent()
        Dart.runUntil(15_000) { events.isNotEmpty() }

        val json = (events.single() as Dart.Event.Success).value as String
        assertTrue(json, json.contains("\"type\":\"IN_VEHICLE\"") && json.contains("\"transitionType\":\"ENTER\""))

        dart.cancel(channel)
        // Cancelling must remove the registration, so the test waits for the map to empty before
        // asserting.
        Dart.runUntil(15_000) { ActivityRecognitionClient.registered.isEmpty() }
        assertTrue(ActivityRecognitionClient.registered.isEmpty())
    }
}
