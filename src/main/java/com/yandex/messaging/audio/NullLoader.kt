/*
 * Loader for a track with no source: loading sets the uri to null.
 */
package com.yandex.messaging.audio

object NullLoader : TrackLoader() {
    override fun loadInto(audioTrack: AudioTrack) {
        audioTrack.uri = null
    }
}
