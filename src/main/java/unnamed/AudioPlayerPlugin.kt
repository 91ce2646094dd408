/*
 * Connects the Flutter method channel "yx/audio_player" to an ExoPlayer that plays a list of asset
 * or URI paths, and reports completion or errors back over the same channel under the caller's
 * playback id. play reports completion for any earlier id, swaps in the new media items and starts
 * playback. stop and the listener's end or idle handling report completion, clear the id and,
 * through resetState, empty the player. softStop does not halt playback: it records the playing
 * item's mediaId, and playback is reset when the player next transitions to an item with that
 * mediaId. The player is built lazily on first use, so initialize's codec flag only takes effect
 * if it arrives before the first play or softStop.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.Context
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class AudioPlayerPlugin(binding: FlutterPlugin.FlutterPluginBinding) {
    private inner class PlayerListener() : Player.Listener {
        override fun onPlaybackStateChanged(playbackState: Int) {
            when (playbackState) {
                ExoPlayer.STATE_IDLE, ExoPlayer.STATE_ENDED -> {
                    // Idle and ended both count as finished; clearing the id afterwards makes any
                    // later notification a no-op, because notifyPlaybackCompleted skips null ids.
                    notifyPlaybackCompleted(currentPlaybackId)
                    currentPlaybackId = null
                }

            }
        }

        override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
            super.onMediaItemTransition(mediaItem, reason)
            // Completes the deferred stop that softStop set up by matching the new item's mediaId
            // against the recorded currentPath.
            if (mediaItem != null && mediaItem.mediaId == currentPath) {
                resetState()
                currentPath = null
            }
        }

        override fun onPlayerError(error: PlaybackException) {
            notifyPlaybackError(currentPlaybackId, error)
            super.onPlayerError(error)
        }
    }

    private companion object {
        /**
         * Used for every play call whose useDefaultAudioAttributes argument is false.
         */
        private val DEFAULT_RENDERER_CONFIG =
            AudioAttributes.Builder().setContentType(C.AUDIO_CONTENT_TYPE_SONIFICATION).setUsage(C.USAGE_NOTIFICATION_RINGTONE).build()

        @SuppressLint("UnsafeOptInUsageError")
        private fun AudioPlayerPlugin.createPlayer(binding: FlutterPlugin.FlutterPluginBinding): ExoPlayer {
            val context = binding.applicationContext
            val renderersFactory =
                DefaultRenderersFactory(context).apply {
                    asyncCodecConfig?.run {
                        if (isDisabled) {
                            forceDisableMediaCodecAsynchronousQueueing()
                        }
                    }
                }
            return ExoPlayer.Builder(context, renderersFactory).build()
        }
    }


    private val context: Context = binding.applicationContext

    private val flutterAssets = binding.flutterAssets
    private var currentPath: String? = null
    private val channel = MethodChannel(binding.binaryMessenger, "yx/audio_player")
    private var currentPlaybackId: Any? = null

    /**
     * LazyThreadSafetyMode.NONE creates the player without locking.
     */
    private val player: ExoPlayer by lazy(LazyThreadSafetyMode.NONE) { createPlayer(binding) }
    private val playerListener = PlayerListener()

    private var asyncCodecConfig: AsyncCodecConfig? = null

    private fun isAssetPath(path: String): Boolean = path.startsWith("assets/") || path.startsWith("packages/")

    private fun buildMediaItem(path: String): MediaItem = if (isAssetPath(path)) {
        MediaItem.fromUri("asset:///" + flutterAssets.getAssetFilePathByName(path))
    } else {
        MediaItem.fromUri(path)
    }

    private fun initialize(call: MethodCall, result: MethodChannel.Result) {
        // A missing forceDisableAsyncCodec argument counts as false.
        asyncCodecConfig = AsyncCodecConfig(call.argument("forceDisableAsyncCodec") ?: false)
        result.success(null)
    }

    private fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "play" -> play(call, result)
            "stop" -> stop(result)
            "initialize" -> initialize(call, result)
            "softStop" -> softStop(result)
            else -> result.notImplemented()
        }
    }

    private fun notifyPlaybackCompleted(playbackId: Any?) {
        playbackId?.let { channel.invokeMethod("onPlaybackCompleted", it) }
    }

    private fun notifyPlaybackError(playbackId: Any?, playbackError: PlaybackException) {
        playbackId?.let {
            channel.invokeMethod(
                "onPlaybackError",
                mapOf(
                    "playbackId" to it,
                    "error" to playbackError.errorCodeName,
                    "stackTrace" to ThrowableFormatter.stackTraceOf(playbackError)
                )
            )
        }
    }

    private fun play(call: MethodCall, result: MethodChannel.Result) {
        // The previous playback id is told it completed before the new id replaces it.
        notifyPlaybackCompleted(currentPlaybackId)
        currentPath = null
        // requireNotNull throws IllegalArgumentException when the id, paths or
        // useDefaultAudioAttributes argument is missing.
        currentPlaybackId = requireNotNull(call.argument<Any>("id"))
        val paths = requireNotNull(call.argument<List<String>>("paths"))
        val useDefaultAudioAttributes = requireNotNull(call.argument<Boolean>("useDefaultAudioAttributes"))
        val mediaItems = ArrayList<MediaItem>()
        for (path in paths) {
            mediaItems.add(buildMediaItem(path))
        }

        val audioAttributes =
            if (useDefaultAudioAttributes) AudioAttributes.DEFAULT else DEFAULT_RENDERER_CONFIG
        // Passing false means the player does not manage audio focus.
        player.setAudioAttributes(audioAttributes, false)
        // The listener is detached while the items are replaced, so events caused by the swap are
        // not reported, and it is reattached before prepare.
        player.removeListener(playerListener)
        player.setMediaItems(mediaItems)
        player.addListener(playerListener)
        player.prepare()
        player.play()
        result.success(null)
    }

    private fun stop(result: MethodChannel.Result) {
        resetState()
        result.success(null)
    }

    private fun softStop(result: MethodChannel.Result) {
        // Marks the item only while audio is actually playing; otherwise the call changes nothing.
        if (player.isPlaying) {
            val mediaItem = player.getMediaItemAt(player.currentMediaItemIndex)
            currentPath = mediaItem.mediaId
        }
        result.success(null)
    }

    private fun resetState() {
        notifyPlaybackCompleted(currentPlaybackId)
        currentPlaybackId = null
        // Detaching before stop keeps the listener from seeing the resulting state change;
        // completion has already been reported above.
        player.removeListener(playerListener)
        player.stop()
        player.clearMediaItems()
    }

    fun dispose() {
        channel.setMethodCallHandler(null)
        player.removeListener(playerListener)
        player.release()
    }

    init {
        // Handler registration runs after the field initializers above, so channel and player
        // listener exist by the time calls arrive.
        channel.setMethodCallHandler(::onMethodCall)
    }
}
