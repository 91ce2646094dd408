/*
 * Binds a voice-message player UI (play, pause and loading buttons, a waveform seek bar and a
 * remaining-time label) to a PlayerHolder for one AudioTrack at a time. Clicks and seek-bar moves
 * call into PlayerHolder, which calls back through the PlaybackListener methods to update buttons,
 * progress and time. setState switches the current track and resubscribes. Assigning a playlist
 * runs finish on the main scope and then sets the playlist's current track. release stops the
 * coroutines, the subscription and the loading animation when the view goes away.
 */
package com.yandex.messaging.audio

import android.graphics.drawable.AnimatedVectorDrawable
import android.widget.ImageView
import android.widget.TextView

import com.yandex.messaging.views.WaveformView

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

import unnamed.Assertions
import unnamed.CancellableCall
import com.yango.driver.beta.R
import unnamed.ceilToInt
import unnamed.hide
import unnamed.setAccessibilityName
import unnamed.setDuration
import unnamed.show

class AudioPlayerViewController(
    private val playerHolder: PlayerHolder,
    buttonPlay: ImageView,
    buttonPause: ImageView,
    buttonLoading: ImageView,
    private val seekBar: WaveformView,
    private val durationView: TextView
) : PlayerHolder.PlaybackListener {

    private val buttons = ButtonsVisibility(buttonPlay, buttonPause, buttonLoading)
    /**
     * Main.immediate runs playlist work on the main thread without reposting when already there;
     * SupervisorJob keeps one failed launch from cancelling the rest.
     */
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Main.immediate + SupervisorJob())
    var state: AudioTrack
        private set

    var playlist: Playlist? = null
        set(value) {
            field = value
            // Setting null only clears the field; a playlist runs finish first and then makes its
            // current track the state, which also resubscribes.
            value?.let {
                scope.launch {
                    it.finish()
                    setState(it.current())
                }
            }
        }

    private var onStateChanged: ((AudioTrack) -> Unit)? = null

    fun setOnStateChanged(onStateChanged: ((AudioTrack) -> Unit)?) {
        this.onStateChanged = onStateChanged
    }

    init {
        // Starts with the loading look and its animation running until the first state refresh.
        buttons.showLoading()
        // Dragging the waveform pauses this track if it is playing, seeks to the reported value,
        // then refreshes the time and notifies the listener.
        seekBar.setOnProgressChanged { value ->
            pausePlayback()
            playerHolder.seek(value.toFloat())
            updateDuration()
            onStateChanged?.invoke(state)
        }
        buttonPlay.setOnClickListener { playPlaylist() }
        buttonPause.setOnClickListener { pausePlayback() }
        buttonLoading.setOnClickListener { stopPlayer() }

        buttonPlay.setAccessibilityName(R.string.messaging_voice_message_play_action)
        buttonPause.setAccessibilityName(R.string.messaging_voice_message_pause_action)
        // A new track is created and loaded, so state has a value before any playlist arrives.
        state = AudioTrack.create()
        state.load()
    }

    fun release() {
        // Cancelling the scope drops any pending playlist launch, so the null playlist set below
        // starts nothing.
        scope.coroutineContext.cancel()
        loadJob?.cancel()
        loadJob = null
        buttons.stopLoadingAnimation()
        playlist = null
    }

    /**
     * Handle from playerHolder.subscribe; it is cancelled before each new subscription and on
     * release.
     */
    private var loadJob: CancellableCall? = null

    /**
     * Tapping the loading button releases the track's job and returns to the play look.
     */
    private fun stopPlayer() {
        playerHolder.releaseTrackJob(state)
        buttons.showPlay()
    }

    /**
     * Playing is checked before loaded, so a track that is loaded but not playing shows the
     * loading look.
     */
    private fun refreshState() {
        when {
            playerHolder.isTrackPlaying(state) -> buttons.showPause()
            playerHolder.isTrackLoaded(state) -> buttons.showLoading()
            else -> buttons.showPlay()
        }
        updateDuration()
        onStateChanged?.invoke(state)
    }

    private fun getDurationMs() = state.duration.toInt()

    private fun getPositionMs() = state.position.toInt()

    private fun pausePlayback() {
        // Does nothing when this track is not playing, so seeking a stopped track leaves the
        // buttons unchanged.
        if (!playerHolder.isTrackPlaying(state)) return
        buttons.showPlay()
        playerHolder.pausePlayback()
    }

    /**
     * Called when loading starts: begins observing file progress and shows the loading look.
     */
    private fun resumePlayback() {
        playerHolder.observeFileProgress(state)
        buttons.showLoading()
    }

    private fun updateDuration() {
        // Remaining time in seconds, passed through ceilToInt and clamped at 0, so a position past
        // the duration shows 0.
        val time = ((getDurationMs() - getPositionMs()) / 1000f).ceilToInt().coerceAtLeast(0)
        durationView.setDuration(time)
    }

    override fun onPosition(position: Int) {
        // Progress is a fraction of the duration; for example, position 1500 with duration 6000
        // gives 0.25.
        seekBar.progress = position.toFloat() / state.duration
        updateDuration()
        onStateChanged?.invoke(state)
    }

    override fun onFileReady() {
        // Once the file is ready, the loading look gives way to pause or play, depending on
        // whether this track is playing.
        if (playerHolder.isTrackPlaying(state)) {
            buttons.showPause()
        } else {
            buttons.showPlay()
        }
    }

    override fun onLoadingStarted() {
        resumePlayback()
    }

    fun setState(state: AudioTrack) {
        this.state = state
        refreshState()
        // The previous subscription is cancelled before this controller subscribes to the new
        // track, so the old track's callbacks stop.
        loadJob?.cancel()
        loadJob = playerHolder.subscribe(this, this.state)
    }

    private fun playPlaylist() {
        // A missing playlist or a null result from play fails an assertion unless assertions are
        // disabled.
        if (playlist?.let { playerHolder.play(it) } == null) {
            if (!Assertions.isDisabled()) {
                Assertions.fail("No playlist to play")
            }
        }
    }

    /**
     * Shows one of the three buttons and hides the other two; the play and pause states also stop
     * the loading animation.
     */
    private class ButtonsVisibility(
        private val playButton: ImageView,
        private val pauseButton: ImageView,
        private val loadingButton: ImageView
    ) {
        fun showPlay() {
            stopLoadingAnimation()
            playButton.show()
            pauseButton.hide()
            loadingButton.hide()
        }

        fun showPause() {
            stopLoadingAnimation()
            pauseButton.show()
            playButton.hide()
            loadingButton.hide()
        }

        fun showLoading() {
            loadingButton.show()
            playButton.hide()
            pauseButton.hide()
            (loadingButton.drawable as? AnimatedVectorDrawable)?.start()
        }

        fun stopLoadingAnimation() {
            (loadingButton.drawable as? AnimatedVectorDrawable)?.stop()
        }
    }
}
