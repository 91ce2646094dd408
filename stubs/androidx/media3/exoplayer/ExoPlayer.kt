// Stand-in for AndroidX Media3 ExoPlayer (an AAR, not on the class path). A media engine, so a
// plain stand-in: there is no audio output here, so a played playlist ends at once (its items
// pass one after another and the state goes READY then ENDED), reported to the listeners.
package androidx.media3.exoplayer

import android.content.Context
import androidx.media3.common.AudioAttributes
import androidx.media3.common.MediaItem
import androidx.media3.common.Player

class DefaultRenderersFactory(val context: Context) {
    var asynchronousQueueingDisabled = false
        private set

    fun forceDisableMediaCodecAsynchronousQueueing() = apply { asynchronousQueueingDisabled = true }
}

class ExoPlayer private constructor(val context: Context) : Player {
    private val listeners = LinkedHashSet<Player.Listener>()
    private val mediaItems = ArrayList<MediaItem>()
    var audioAttributes: AudioAttributes = AudioAttributes.DEFAULT
        private set
    var playbackState: Int = Player.STATE_IDLE
        private set
    var isPlaying: Boolean = false
        private set
    var currentMediaItemIndex: Int = 0
        private set

    class Builder(private val context: Context, private val renderersFactory: DefaultRenderersFactory) {
        /**
         * The renderers factory is ignored here, whereas Media3's builder renders with it.
         */
        fun build() = ExoPlayer(context)
    }

    /**
     * This stub ignores handleAudioFocus; Media3 requests and gives up audio focus when it is
     * true.
     */
    fun setAudioAttributes(audioAttributes: AudioAttributes, handleAudioFocus: Boolean) {
        this.audioAttributes = audioAttributes
    }

    fun addListener(listener: Player.Listener) {
        listeners.add(listener)
    }

    fun removeListener(listener: Player.Listener) {
        listeners.remove(listener)
    }

    fun setMediaItems(items: List<MediaItem>) {
        mediaItems.clear()
        mediaItems.addAll(items)
        currentMediaItemIndex = 0
    }

    fun clearMediaItems() {
        mediaItems.clear()
        currentMediaItemIndex = 0
    }

    fun getMediaItemAt(index: Int): MediaItem = mediaItems[index]

    private fun setState(state: Int) {
        if (playbackState == state) return
        playbackState = state
        listeners.toList().forEach { it.onPlaybackStateChanged(state) }
    }

    fun prepare() {
        setState(if (mediaItems.isEmpty()) Player.STATE_ENDED else Player.STATE_READY)
    }

    fun play() {
        // Media3 records the wish to play whatever the state, but here a call made before
        // prepare() has no effect at all.
        if (playbackState != Player.STATE_READY) return
        for (index in 1 until mediaItems.size) {
            currentMediaItemIndex = index
            listeners.toList().forEach { it.onMediaItemTransition(mediaItems[index], 1) }
        }
        isPlaying = false
        setState(Player.STATE_ENDED)
    }

    fun stop() {
        isPlaying = false
        setState(Player.STATE_IDLE)
    }

    fun release() {
        stop()
        listeners.clear()
    }

    companion object {
        const val STATE_IDLE = Player.STATE_IDLE
        const val STATE_BUFFERING = Player.STATE_BUFFERING
        const val STATE_READY = Player.STATE_READY
        const val STATE_ENDED = Player.STATE_ENDED
    }
}
