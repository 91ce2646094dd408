/*
 * Robolectric tests for the speech plugin's recognizer and vocalizer channels. Each test listens
 * on the matching listener channel first, then sends settings and a start call that both succeed.
 * It then expects exactly one error event, since recording and synthesis are both reported as
 * unavailable here.
 */
package plugins

import host.Dart
import host.Dart.Event
import host.Dart.Reply
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.SpeechKitPlugin

/**
 * Job 39: the recognizer answers its channel and reports that no audio can be recorded; S3: the
 * vocalizers answer theirs and report that nothing can be synthesized.
 */
@RunWith(RobolectricTestRunner::class)
class SpeechKitTest {

    @Test
    fun recognizerPreparesAndReportsTheMissingMicrophone() {
        val dart = AppEngine.dart { SpeechKitPlugin() }
        val events = mutableListOf<Event>()
        // Listening begins before startRecording, so the error event cannot be lost.
        dart.listen("flutter_yandex_speechkit/recognizer_listener") { events += it }
        assertEquals(Reply.Success(null), dart.call("flutter_yandex_speechkit/recognizer", "changeSettings", mapOf("model" to "maps", "language" to "en-US")))
        assertEquals(Reply.Success(null), dart.call("flutter_yandex_speechkit/recognizer", "startRecording"))
        Dart.runUntil(15_000) { events.isNotEmpty() }
        // single() also fails when more than one event arrived; each event is a map whose type key
        // names the callback.
        assertEquals("onRecognizerError", ((events.single() as Event.Success).value as Map<*, *>)["type"])
        assertEquals(Reply.NotImplemented, dart.call("flutter_yandex_speechkit/recognizer", "pause"))
    }

    @Test
    fun vocalizerReportsTheMissingSynthesisOnItsListener() {
        val dart = AppEngine.dart { SpeechKitPlugin() }
        val events = mutableListOf<Event>()
        dart.listen("flutter_yandex_speechkit/vocalizer_listener") { events += it }
        val vocalizer = "flutter_yandex_speechkit/vocalizer"
        // The language is a nested map with a code key, and speed is a Double.
        assertEquals(Reply.Success(null), dart.call(vocalizer, "changeSettings", mapOf("vocalizerId" to "online", "language" to mapOf("code" to "en-US"), "speed" to 1.5)))
        assertEquals(Reply.Success(null), dart.call(vocalizer, "synthesize", mapOf("vocalizerId" to "online", "text" to "hello")))
        Dart.runUntil(15_000) { events.isNotEmpty() }
        // The failure event echoes the vocalizerId and carries an error map with code 4 and a
        // message.
        assertEquals(
            mapOf("vocalizerId" to "online", "type" to "onFailWithError", "data" to mapOf("code" to 4, "message" to "No synthesis engine")),
            (events.single() as Event.Success).value,
        )
        // Synthesize for the offline id, which changeSettings above never set up, is answered with
        // an error reply.
        assertTrue(dart.call(vocalizer, "synthesize", mapOf("vocalizerId" to "offline", "text" to "hello")) is Reply.Error)
    }
}
