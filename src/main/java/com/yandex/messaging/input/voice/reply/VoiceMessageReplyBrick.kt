/*
 * Shows a voice message as a playable audio bubble, picking the own or incoming layout, and wires
 * its play, pause, refresh, waveform and duration views into one AudioPlayerViewController on the
 * shared player holder. The controller gets the track each time the brick starts and is released
 * when it stops.
 */
package com.yandex.messaging.input.voice.reply

import android.app.Activity
import android.view.View
import com.yandex.bricks.Brick
import com.yango.driver.beta.R
import com.yandex.messaging.audio.AudioPlayerViewController
import com.yandex.messaging.audio.AudioTrack
import com.yandex.messaging.audio.PlayerHolder
import com.yandex.messaging.audio.Playlist

internal class VoiceMessageReplyBrick(
    activity: Activity,
    playerHolder: PlayerHolder,
    isOwn: Boolean,
    private val audioTrack: AudioTrack,
) : Brick() {
    /**
     * requireViewById below throws if the chosen layout lacks any of the five audio ids.
     */
    private val view = inflate(activity, if (isOwn) R.layout.msg_b_message_audio_own else R.layout.msg_b_message_audio)

    private val audioPlayerController: AudioPlayerViewController = AudioPlayerViewController(
        playerHolder,
        view.requireViewById(R.id.audio_play),
        view.requireViewById(R.id.audio_pause),
        view.requireViewById(R.id.audio_refresh),
        view.requireViewById(R.id.audio_waveform),
        view.requireViewById(R.id.audio_duration),
    )

    override fun getContentView(): View = view

    override fun onStart() {
        super.onStart()
        // Reassigned on every start, pairing with the release in onStop, so a restarted brick gets
        // its playlist back.
        audioPlayerController.playlist = Playlist.ofTrack(audioTrack)
    }

    override fun onStop() {
        super.onStop()
        audioPlayerController.release()
    }
}
