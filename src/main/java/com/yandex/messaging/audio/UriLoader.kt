/*
 * Loader for a known source: it assigns its fixed uri to the track.
 */
package com.yandex.messaging.audio

import android.net.Uri

class UriLoader(private val uri: Uri) : TrackLoader() {
    override fun loadInto(audioTrack: AudioTrack) {
        audioTrack.uri = uri
    }
}
