/*
 * Implements the player for environments where playback is unavailable: play and pause fail an
 * assertion when assertions are enabled and then show a short toast. Listeners are ignored, and
 * playing is never set, so isPlaying always reports false.
 */
package com.yandex.messaging.audio

import android.content.Context
import android.widget.Toast
import unnamed.Assertions
import unnamed.StringResources

internal class StubAudioPlayer internal constructor(private val context: Context) : AudioPlayer {
    private var playing: Boolean = false

    override fun play(track: AudioTrack) {
        // Assertions.fail runs only when assertions are enabled, and the toast is shown either
        // way.
        if (!Assertions.isDisabled()) {
            Assertions.fail("Trying to play a $track on something that is unable to play.")
        }
        Toast.makeText(context, StringResources.audio_playback_unavailable, Toast.LENGTH_SHORT).show()
    }

    override val isPlaying: Boolean get() = playing

    override fun addListener(listener: AudioPlayer.AudioPlayerListener) {
    }

    override fun removeListener(listener: AudioPlayer.AudioPlayerListener) {
    }

    override fun pause() {
        if (!Assertions.isDisabled()) {
            Assertions.fail("Trying to pause playing on something that is unable to play.")
        }
        Toast.makeText(context, StringResources.audio_playback_unavailable, Toast.LENGTH_SHORT).show()
    }
}
