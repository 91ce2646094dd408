package plugins

import host.Dart
import host.Dart.Event
import host.Dart.Reply
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.SpeechKitPlugin

/** Job 39: the recognizer answers its channel and reports that no audio can be recorded. */
@RunWith(RobolectricTestRunner::class)
class SpeechKitTest {

    @Test
    fun recognizerPreparesAndReportsTheMissingMicrophone() {
        val dart = AppEngine.dart { SpeechKitPlugin() }
        val events = mutableListOf<Event>()
        dart.listen("flutter_yandex_speechkit/recognizer_listener") { events += it }
        assertEquals(Reply.Success(null), dart.call("flutter_yandex_speechkit/recognizer", "changeSettings", mapOf("model" to "maps", "language" to "en-US")))
        assertEquals(Reply.Success(null), dart.call("flutter_yandex_speechkit/recognizer", "startRecording"))
        Dart.runUntil(15_000) { events.isNotEmpty() }
        assertEquals("onRecognizerError", ((events.single() as Event.Success).value as Map<*, *>)["type"])
        assertEquals(Reply.NotImplemented, dart.call("flutter_yandex_speechkit/recognizer", "pause"))
    }
}
