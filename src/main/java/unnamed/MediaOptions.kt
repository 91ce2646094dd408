/*
 * Mutable playback settings. The init block gives the three fields without initialisers their
 * MediaSelection and MediaQuality defaults, so a bare MediaOptions() is complete. The nested
 * Builder keeps its own copy of all six values with the same defaults and lets only mediaType be
 * changed. build then copies every value into a new instance.
 */
package unnamed

class MediaOptions {
    var mediaType: MediaSelection.MediaType

    var qualityLevel: Int

    var looping: Boolean = false

    var live: Boolean = false

    var durationUs: Long = 0
    var codec: MediaSelection.Codec

    class Builder {
        private var mediaType: MediaSelection.MediaType = MediaSelection.DefaultMediaType
        private var qualityLevel: Int = MediaQuality.defaultLevel()
        private var live = false
        private var looping = false
        private var durationUs: Long = 0
        private var codec: MediaSelection.Codec = MediaSelection.Codec.Default

        fun withMediaType(mediaType: MediaSelection.MediaType): Builder {
            this.mediaType = mediaType
            return this
        }

        fun build(): MediaOptions {
            // Each call builds a fresh instance, so reusing the builder does not affect options
            // already built.
            val options = MediaOptions()
            options.mediaType = mediaType
            options.qualityLevel = qualityLevel
            options.looping = looping
            options.codec = codec
            options.live = live
            options.durationUs = durationUs
            return options
        }
    }

    init {
        mediaType = MediaSelection.DefaultMediaType
        qualityLevel = MediaQuality.defaultLevel()
        codec = MediaSelection.Codec.Default
    }
}
