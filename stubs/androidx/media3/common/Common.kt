// Stand-in for AndroidX Media3 common (androidx.media3:media3-common, an AAR, not on the class
// path): the media item, audio attributes, player interface and constants the app calls.
package androidx.media3.common

import android.net.Uri

object C {
    const val AUDIO_CONTENT_TYPE_UNKNOWN = 0
    const val AUDIO_CONTENT_TYPE_SPEECH = 1
    const val AUDIO_CONTENT_TYPE_MUSIC = 2
    const val AUDIO_CONTENT_TYPE_MOVIE = 3
    const val AUDIO_CONTENT_TYPE_SONIFICATION = 4
    const val USAGE_MEDIA = 1
    const val USAGE_NOTIFICATION_RINGTONE = 6
}

class AudioAttributes private constructor(val contentType: Int, val usage: Int) {
    class Builder {
        private var contentType = C.AUDIO_CONTENT_TYPE_UNKNOWN
        private var usage = C.USAGE_MEDIA
        fun setContentType(contentType: Int) = apply { this.contentType = contentType }
        fun setUsage(usage: Int) = apply { this.usage = usage }
        fun build() = AudioAttributes(contentType, usage)
    }

    companion object {
        @JvmField
        val DEFAULT = Builder().build()
    }
}

class MediaItem private constructor(val mediaId: String, val uri: Uri) {
    companion object {
        @JvmStatic
        fun fromUri(uri: String) = MediaItem(uri, Uri.parse(uri))
    }
}

class PlaybackException(message: String?, cause: Throwable?, val errorCode: Int) : Exception(message, cause) {
    /**
     * Media3 builds this name from a table of known codes (for example ERROR_CODE_IO_UNSPECIFIED);
     * this stub only puts the number after ERROR_CODE_.
     */
    val errorCodeName: String get() = "ERROR_CODE_$errorCode"
}

interface Player {
    interface Listener {
        fun onPlaybackStateChanged(playbackState: Int) {}
        fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {}
        fun onPlayerError(error: PlaybackException) {}
    }

    companion object {
        const val STATE_IDLE = 1
        const val STATE_BUFFERING = 2
        const val STATE_READY = 3
        const val STATE_ENDED = 4
    }
}
