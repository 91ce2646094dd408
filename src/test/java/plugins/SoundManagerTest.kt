/*
 * Robolectric tests for the sound manager plugin's player and recorder channels. The player is
 * initialized, asked to play, and must then call back into Dart with onPlaybackCompleted carrying
 * the id of that playback. The recorder checks its path argument before recording.
 */
package plugins

import host.Dart.Reply
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.SoundManagerPlugin

/** Job 41: yx_sound_manager (player and recorder) on the engine the app starts with. */
@RunWith(RobolectricTestRunner::class)
class SoundManagerTest {

    @Test
    fun playerReportsCompletionOfAPlaybackToDart() {
        val dart = AppEngine.dart { SoundManagerPlugin() }
        val completed = mutableListOf<Any?>()
        dart.setMethodCallHandler("yx/audio_player") { call ->
            if (call.method == "onPlaybackCompleted") completed += call.arguments
            Reply.Success(null)
        }
        assertEquals(Reply.Success(null), dart.call("yx/audio_player", "initialize", mapOf("forceDisableAsyncCodec" to true)))
        // The id 7 given here is what the completion callback must send back; the test creates no
        // file at this path.
        val play = mapOf("id" to 7, "paths" to listOf("/sdcard/ding.ogg"), "useDefaultAudioAttributes" to true)
        assertEquals(Reply.Success(null), dart.call("yx/audio_player", "play", play))
        host.Dart.runUntil(15_000) { completed.isNotEmpty() }
        // Exactly one completion is expected, and its arguments are the bare id.
        assertEquals(listOf<Any?>(7), completed)
        assertEquals(Reply.NotImplemented, dart.call("yx/audio_player", "pause"))
    }

    @Test
    fun recorderRejectsAPathWithoutAFolder() {
        val dart = AppEngine.dart { SoundManagerPlugin() }
        // A bare file name with no folder part is refused with the invalid_path error code.
        val reply = dart.call("yx/audio_recorder", "start", mapOf("path" to "note.aac")) as Reply.Error
        assertEquals("invalid_path", reply.code)
    }
}
