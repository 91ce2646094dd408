/*
 * Asks the audio module's provider for a player, using a dependencies builder whose built object
 * supplies nothing. The test expects the class named StubAudioPlayer, and expects it not to report
 * playing.
 */
package messaging

import org.robolectric.RuntimeEnvironment
import com.yandex.messaging.audio.AudioPlayerPluginDependencies
import com.yandex.messaging.audio.AudioPlayerProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Without the audio player plugin, voice messages get the stub player: it never plays. */
@RunWith(RobolectricTestRunner::class)
class AudioPlayerFallbackTest {
    @Test
    fun withoutThePluginVoiceMessagesGetThePlayerThatCannotPlay() {
        val player = AudioPlayerProvider.DepsModule.provideAudioPlayer(RuntimeEnvironment.getApplication(),
            object : AudioPlayerPluginDependencies.Builder {
                override fun build() = object : AudioPlayerPluginDependencies {}
            })
        // The class is matched by its simple name, so the test needs no reference to that class.
        assertEquals("StubAudioPlayer", player.javaClass.simpleName)
        assertFalse(player.isPlaying)
    }
}
