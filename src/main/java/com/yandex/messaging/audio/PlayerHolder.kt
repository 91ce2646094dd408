/*
 * Coordinates playback of a playlist on the shared audio player and forwards position, loading and
 * file-ready events to per-track listeners registered with subscribe. play swaps in a new playlist
 * on the main-thread scope and starts its current track, either at once or when the track's URI
 * callback fires. observeFileProgress tracks download progress per track, and voice tracks are
 * watched so playback pauses when the quote lookup for their message emits null. onHostPaused and
 * onHostResumed gate deferred starts, and release tears down listeners, subscriptions and the
 * scope.
 */
package com.yandex.messaging.audio

import android.net.Uri
import com.yandex.messaging.extension.flow.launchInAction
import com.yandex.messaging.internal.net.file.FileProgressObservable
import com.yandex.messaging.internal.view.input.GetQuoteUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import java.util.LinkedHashMap
import unnamed.AudioFocusManager
import unnamed.Cancelable
import unnamed.ChatRequests
import unnamed.JobDelegate
import unnamed.Logger
import unnamed.Subscription

class PlayerHolder(
    private val getQuoteUseCase: GetQuoteUseCase,
    private val fileProgressObservable: FileProgressObservable,
    private val audioPlayer: AudioPlayer,
    private val audioFocusManager: AudioFocusManager
) {

    interface PlaybackListener {
        fun onPosition(position: Int)
        fun onFileReady()
        fun onLoadingStarted()
    }

    private val playerListener = PlayerListener()
    /**
     * Holds the latest voice-message watch; subscribeToVoiceMessageChanges overwrites it for each
     * voice track that has a messageRef.
     */
    private var messageChangesSubscription: Job? by JobDelegate()

    private var playlist = Playlist.empty()
    /**
     * Open file-progress subscriptions keyed by track; isTrackLoaded reports whether a track has
     * an entry here.
     */
    private val trackJobs = LinkedHashMap<AudioTrack, Subscription>()
    /**
     * Holds at most one listener per track, so subscribing again for the same track replaces the
     * earlier listener.
     */
    private val playbackListeners = LinkedHashMap<AudioTrack, PlaybackListener>()

    /**
     * Coroutines launched here run on the main thread, and SupervisorJob keeps one failed child
     * from cancelling the others.
     */
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    /**
     * Starts true; while it is false, onTrackUriReady does not start a track whose URI arrives
     * late.
     */
    private var isResumed = true

    /**
     * Each animator tick is truncated to Int, written to the current track and forwarded to that
     * track's listener.
     */
    private val progressListener = ProgressAnimator {
        notifyPosition(it.toInt())
    }

    /**
     * True only when the player is playing and the given track is the playlist's current one; it
     * does not check which track the player holds.
     */
    fun isTrackPlaying(track: AudioTrack) = isAudioPlaying && currentTrack == track

    private val currentTrack get() = playlist.current()
    private val currentListener get() = currentTrack?.let { playbackListeners[it] }

    private fun notifyPosition(position: Int) {
        currentTrack?.position = position.toLong()
        currentListener?.onPosition(position)
    }

    /**
     * A track without a messageRef is not watched, and any earlier watch stays in place.
     */
    private fun subscribeToVoiceMessageChanges(track: VoiceFileTrack) {
        val chatId = track.chatId
        val messageRef = track.messageRef ?: return
        val request = ChatRequests.createExistingChat(chatId)
        messageChangesSubscription =
            getQuoteUseCase(GetQuoteUseCase.Params(request, messageRef))
                .launchInAction(scope) {
                    // A null emission pauses playback only while this track is still current and
                    // playing.
                    if (it == null && isTrackPlaying(track)) {
                        pausePlayback()
                    }
                }
    }

    private fun playCurrentTrack() {
        val currentTrack = currentTrack
        if (currentTrack == null) {
            if (Logger.isEnabled()) {
                Logger.log("PlayerHolder", "Attempt to play empty playlist")
            }
            return
        }

        if (currentTrack is VoiceFileTrack) {
            subscribeToVoiceMessageChanges(currentTrack)
        }

        // A track without a URI reports loading to its listener and defers play to its URI
        // callback.
        if (currentTrack.hasUri()) {
            audioPlayer.play(currentTrack)
        } else {
            currentListener?.onLoadingStarted()
            currentTrack.setCallback { onTrackUriReady(currentTrack, it) }
        }
    }

    private fun onTrackUriReady(track: AudioTrack, uri: Uri?) {
        // The callback is cleared only after a start, so a URI delivered while the host is paused
        // leaves the callback registered.
        if (isResumed) {
            audioPlayer.play(track)
            track.clearCallback()
        }
    }

    fun releaseTrackJob(track: AudioTrack) {
        trackJobs.remove(track)?.close()
    }

    /**
     * Pauses any playing audio and registers playerListener while the host is in the background;
     * onHostResumed undoes the registration and the flag.
     */
    fun onHostPaused() {
        if (audioPlayer.isPlaying) {
            pausePlayback()
        }
        audioPlayer.addListener(playerListener)
        isResumed = false
    }

    fun onHostResumed() {
        audioPlayer.removeListener(playerListener)
        isResumed = true
    }

    fun isTrackLoaded(track: AudioTrack): Boolean {
        return trackJobs.keys.contains(track)
    }

    val isAudioPlaying: Boolean
        get() = audioPlayer.isPlaying

    fun pausePlayback() {
        audioPlayer.pause()
    }

    /**
     * The parameter shadows the field, so finish and reset are called on the incoming playlist
     * before it replaces the held one.
     */
    fun play(playlist: Playlist): Job {
        return scope.launch {
            if (isAudioPlaying) {
                pausePlayback()
            }
            playlist.finish()
            playlist.reset()
            this@PlayerHolder.playlist = playlist
            playCurrentTrack()
        }
    }

    /**
     * The scope is cancelled last; any play job not yet run is cancelled, and later play calls
     * launch into a cancelled scope whose body never runs.
     */
    fun release() {
        if (Logger.isEnabled()) {
            Logger.log("PlayerHolder", "release()")
        }
        audioPlayer.removeListener(playerListener)
        playbackListeners.clear()
        trackJobs.entries.forEach {
            it.value.close()
        }
        trackJobs.clear()
        messageChangesSubscription = null
        playlist.reset()
        scope.coroutineContext.cancel()
    }

    /**
     * Only voice tracks and stub tracks have a file key, and stub tracks use their name; other
     * tracks are ignored.
     */
    fun observeFileProgress(track: AudioTrack) {
        val fileId = when (track) {
            is VoiceFileTrack -> track.fileId
            is StubTrack -> track.name
            else -> null
        }

        if (fileId == null) return

        trackJobs[track] = fileProgressObservable.subscribe(
            fileId,
            object : FileProgressObservable.Listener {
                override fun onProgress(currentBytes: Long, totalBytes: Long) {}

                override fun onStatusChanged(status: FileProgressObservable.Listener.Status) {
                    if (status == FileProgressObservable.Listener.Status.FINISHED) {
                        // On FINISHED the entry is removed without closing it, and then the
                        // track's listener, if any, receives onFileReady.
                        trackJobs.remove(track)
                        playbackListeners[track]?.onFileReady()
                    }
                }
            }
        )
    }

    /**
     * progress is a fraction of the duration; for example, 0.25 of a duration of 8000 sets the
     * position to 2000.
     */
    fun seek(progress: Float) {
        currentTrack?.apply {
            position = (duration * progress).toLong()
        }
    }

    /**
     * Registration happens when the Cancelable is created, and cancel removes whatever listener is
     * mapped to the track, even one registered later by another subscribe call.
     */
    fun subscribe(playbackListener: PlaybackListener, track: AudioTrack): Cancelable {
        return object : Cancelable {
            init {
                playbackListeners[track] = playbackListener
            }

            override fun cancel() {
                playbackListeners.remove(track)
            }
        }
    }

    private inner class PlayerListener : AudioPlayer.AudioPlayerListener
}
